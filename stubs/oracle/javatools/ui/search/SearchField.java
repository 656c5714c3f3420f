// Stand-in for the host IDE's class of this name: a categories button, a text field that shows a
// prompt while empty, and a clear button. With the FILTER style every edit is a search.
package oracle.javatools.ui.search;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JPanel {
    public enum Style {
        FILTER
    }

    private final List<SearchListener> listeners = new CopyOnWriteArrayList<>();
    private final JPopupMenu categoriesPopup = new JPopupMenu();
    private final JTextField textField = new JTextField() {
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (prompt != null && getText().isEmpty()) {
                Insets i = getInsets();
                g.setColor(Color.GRAY);
                g.drawString(prompt, i.left + 2, i.top + g.getFontMetrics().getAscent());
            }
        }
    };
    private Style style;
    private String prompt;
    /** Set while the field changes its own text, so the edit is not a search of its own. */
    private boolean settingText;

    public SearchField() {
        super(new BorderLayout());
        setBorder(UIManager.getBorder("TextField.border"));
        setBackground(UIManager.getColor("TextField.background"));
        textField.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        final JButton categories = button("\u25be", "categories");
        categories.addActionListener(e -> categoriesPopup.show(categories, 0, categories.getHeight()));
        JButton clear = button("\u00d7", "clear");
        clear.addActionListener(e -> clear());
        add(categories, BorderLayout.WEST);
        add(textField, BorderLayout.CENTER);
        add(clear, BorderLayout.EAST);
        textField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                edited();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                edited();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    private static JButton button(String text, String name) {
        JButton b = new JButton(text);
        b.setName(name);
        b.setFocusable(false);
        b.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        b.setContentAreaFilled(false);
        return b;
    }

    private void edited() {
        textField.repaint();
        if (!settingText && style == Style.FILTER) {
            fire(new SearchEvent(this, getText(), false));
        }
    }

    private void fire(SearchEvent event) {
        for (SearchListener l : listeners) {
            l.searchPerformed(event);
        }
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        textField.repaint();
    }

    public JTextField getTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText();
    }

    /** Sets the text, and searches it when search is true. */
    public void setText(String text, boolean search) {
        settingText = true;
        try {
            textField.setText(text);
        } finally {
            settingText = false;
        }
        if (search) {
            fire(new SearchEvent(this, text, false));
        }
    }

    /** Empties the field and tells the listeners that it was cleared. */
    public void clear() {
        setText("", false);
        fire(new SearchEvent(this, "", true));
    }

    /** Searches the text as if it were typed. */
    public void doSearch(Object category, String text, SearchEvent.Direction direction, boolean incremental) {
        fire(new SearchEvent(this, text, false));
    }

    public void addSearchListener(SearchListener listener) {
        listeners.add(listener);
    }

    public void addCategoryMenuItem(JMenuItem item) {
        categoriesPopup.add(item);
    }

    public JPopupMenu getCategoriesPopup() {
        return categoriesPopup;
    }

    @Override
    public void requestFocus() {
        textField.requestFocus();
    }

    @Override
    public boolean hasFocus() {
        return textField.hasFocus();
    }
}
