// Stand-in for the host IDE's class of this name: opens editors in tabs of the main window's
// editor area.
package oracle.ide.editor;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import javax.ide.util.MetaClass;

import oracle.ide.Ide;
import oracle.ide.MainWindow;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;

public final class EditorManager {
    private static EditorManager instance;

    private final MainWindow window;
    private final Map<Class<?>, EditorAddin> addins = new HashMap<>();
    private final Map<Node, Editor> editors = new LinkedHashMap<>();
    private Editor current;

    private EditorManager(MainWindow window) {
        this.window = window;
    }

    /** The editor manager of the current main window. */
    public static EditorManager getEditorManager() {
        if (instance == null || instance.window != Ide.getMainWindow()) {
            instance = new EditorManager(Ide.getMainWindow());
        }
        return instance;
    }

    public void register(EditorAddin addin, Class[] nodeClasses) {
        for (Class<?> c : nodeClasses) {
            addins.put(c, addin);
        }
    }

    public Editor getCurrentEditor() {
        return current;
    }

    /** Opens an editor on the context's node in a new tab, or activates the one open on it. */
    public void openEditor(OpenEditorOptions options) {
        Node node = options.getContext().getNode();
        Editor editor = editors.get(node);
        if (editor == null) {
            EditorAddin addin = addins.get(node.getClass());
            if (addin == null) {
                throw new IllegalArgumentException("No editor registered for " + node.getClass());
            }
            Class<?> editorClass = addin.getEditorClass();
            try {
                editor = new MetaClass<Editor>(editorClass.getClassLoader(), editorClass.getName()).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + editorClass.getName(), e);
            }
            editor.open();
            editors.put(node, editor);
            addTab(node, editor);
        }
        editor.activate();
    }

    private void addTab(Node node, final Editor editor) {
        Component gui = editor.getGUI();
        JTabbedPane area = window.getEditorArea();
        area.addTab(node.getShortLabel(), node.getIcon(), gui, node.getLongLabel());

        JPanel tab = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        tab.setOpaque(false);
        tab.add(new JLabel(node.getShortLabel(), node.getIcon(), JLabel.LEADING));
        JButton close = new JButton("\u00d7");
        close.setName("closeTab");
        close.setFocusable(false);
        close.setBorderPainted(false);
        close.setContentAreaFilled(false);
        close.addActionListener(e -> editor.close());
        tab.add(close);
        area.setTabComponentAt(area.indexOfComponent(gui), tab);

        HelpInfo help = editor.getHelpInfo();
        if (help != null && gui instanceof JComponent) {
            HelpSystem.getHelpSystem().registerTopic((JComponent) gui, help.getTopicId());
        }
    }

    void activated(Editor editor) {
        if (editors.containsValue(editor)) {
            window.getEditorArea().setSelectedComponent(editor.getGUI());
        }
        current = editor;
        window.setLastActiveView(editor);
    }

    void closed(Editor editor) {
        editors.values().remove(editor);
        window.getEditorArea().remove(editor.getGUI());
        if (current == editor) {
            current = null;
        }
        if (window.getLastActiveView() == editor) {
            window.setLastActiveView(null);
        }
    }

    /** Closes every open editor; the IDE does so when it closes. */
    public void closeAll() {
        for (Editor editor : new ArrayList<>(editors.values())) {
            editor.close();
        }
    }
}
