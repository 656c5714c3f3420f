/*
 * Shows the results of a search in an IDE editor: a toolbar with a filter field, a category combo
 * and a busy indicator sits above a sortable table of results. A controller is taken from
 * ShowAllNode when the UI is first built and again on each activate. setController detaches the
 * old controller, loads the results the new one's model already holds, then listens for more
 * through ShowAllResultsL, which mirrors every change into ShowAllTableModel and refreshes the
 * count label. Typing restarts the search, the combo refilters the table, and Enter or a
 * double-click opens the selected result.
 */
package oracle.ideimpl.searchbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableRowSorter;
import javax.swing.table.TableStringConverter;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.UpdateMessage;
import oracle.ide.peek.Peek;
import oracle.ide.peek.PeekableGenericTable;
import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.javatools.controls.nicetable.NiceTableCellRenderer;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.ui.table.GenericTable;

/**
 * The editor that displays all search results.
 */
class ShowAllEditor extends Editor {

    // will wrap the table and add a search field above the table
    private JPanel mainPanel;
    private GenericTable table;
    /**
     * Holds every received result and the filtered subset the table shows; a sorter sits on top,
     * so view rows must be converted to model rows before reading it.
     */
    private ShowAllTableModel tableModel;
    private SearchField searchField;
    /**
     * Source of the results and runner of the search; replaced by setController and disconnected
     * on close or on replacement.
     */
    private BaseController controller;
    /**
     * Listener registered on the current controller's model, kept so the same instance can be
     * removed again.
     */
    private ShowAllResultsL showAllResultsL;
    private JComboBox categoryCombo;
    private JLabel resultsLabel;
    private JLabel busyLabel;
    /**
     * Invisible icon sized like the throbber, created on the first updateBusy call and shared by
     * every editor of this class because the field is static.
     */
    private static EmptyIcon emptyIcon = null;

    private Toolbar toolbar;

    ShowAllEditor() {
        // The editor supplies its own JScrollPane around the table in createTable.
        setEditorAttribute("scrollable", false);
    }

    public void open() {
    }


    @Override
    public void close() {
        // Tears down in the same order as setController: stop the search, then detach the listener
        // before clearing the model so nothing the model reports reaches this editor, then empty
        // the table directly and disconnect.
        controller.stopSearch(true);
        controller.getModel().removeResultListener(showAllResultsL);
        controller.getModel().clear();
        tableModel.clear();
        controller.disconnect();
        super.close();
    }


    public java.awt.Component getGUI() {
        // Built lazily on the first call. createUI must run before setController, because
        // setController fills categoryCombo and searchField, which getToolbar creates.
        if (mainPanel == null) {
            mainPanel = createUI();
            // passController hands over the controller the node holds and clears it there, so each
            // controller is taken only once.
            setController(ShowAllNode.getInstance().passController());
            updateResultsLabel();

        }
        return mainPanel;
    }

    private JPanel createUI() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(UIManager.getColor("Viewport.background"));

        // getToolbar creates the search field, the combo and the busy label as a side effect;
        // later calls return the same toolbar.
        panel.add(getToolbar(), BorderLayout.NORTH);
        panel.add(createTable(), BorderLayout.CENTER);
        panel.setPreferredSize(new Dimension(100,100));
        return panel;
    }


    public HelpInfo getHelpInfo() {
        return new HelpInfo("f1_globalsearchresults_html");
    }

    /**
     * Creates the toolbar once, together with searchField, categoryCombo and busyLabel, which
     * setController, updateBusy and updateResultsLabel depend on.
     */
    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = new Toolbar();
            toolbar.setPrimaryViewToolbar(true);
            setToolbarVisible(true);

            searchField = new SearchField();
            searchField.getTextField().setColumns(30);
            searchField.setPrompt(Bundle.get("SEARCH_PROMPT"));

            searchField.setStyle(SearchField.Style.FILTER);
            searchField.addSearchListener(new SearchFieldL());
            // Must follow the creation of searchField, whose key maps it rewrites.
            installSearchFieldKeyboardActions();


            SearchBarAddin.createSearchDropMenu(searchField);


            categoryCombo = new JComboBox();
            categoryCombo.setRenderer(new CategoryRenderer());
            categoryCombo.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    // Picking the first entry, a ShowAllProvider, removes the filter; any other
                    // entry keeps only that provider's results.
                    tableModel.filterProvider((Provider) categoryCombo.getSelectedItem());
                    updateResultsLabel();
                }
            });

            String typeText = Bundle.get("CATEGORY_FILTER_LABEL");
            JLabel typeLabel = new JLabel(StringUtils.stripMnemonic(typeText));
            typeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(typeText));
            typeLabel.setLabelFor(categoryCombo);

            busyLabel = new JLabel();
            busyLabel.setBorder(BorderFactory.createEmptyBorder(3,0,3,0));

            // Caps both at their preferred size so they keep it when the toolbar is wider; the
            // glue takes up the spare width and pushes busyLabel to the right end.
            searchField.setMaximumSize(searchField.getPreferredSize());
            categoryCombo.setMaximumSize(categoryCombo.getPreferredSize());

            toolbar.add(searchField);
            toolbar.add(Box.createHorizontalStrut(15));
            toolbar.add(typeLabel);
            toolbar.add(categoryCombo);
            toolbar.add(Box.createHorizontalStrut(15));
            toolbar.add(Box.createHorizontalGlue());
            toolbar.add(busyLabel);
            toolbar.add(Box.createHorizontalStrut(5));
        }
        return toolbar;
    }


    private void updateBusy(boolean busy) {
        // The empty icon has the throbber's size, so the label keeps the same size whether or not
        // a search is running.
        Icon icon = OracleIcons.getIcon("throbber.gif");
        if (emptyIcon == null) {
            emptyIcon = new EmptyIcon(icon.getIconWidth(), icon.getIconHeight());
        }
        busyLabel.setIcon(busy ? icon : emptyIcon);
    }


    private JComponent createTable() {
        tableModel = new ShowAllTableModel();
        table = new ShowAllTable();

        table.setModel(tableModel);
        // Every cell value is the whole Result; this renderer turns it into an icon and the
        // column's text.
        table.setDefaultRenderer(Object.class, new TableResultRenderer());
        table.setColumnSelectorAvailable(true);

        // Columns 0 to 2 are name, kind and location, as declared in ShowAllTableModel.
        table.getColumnModel().getColumn(0).setPreferredWidth(320);
        table.getColumnModel().getColumn(1).setPreferredWidth(60);
        table.getColumnModel().getColumn(2).setPreferredWidth(320);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        TableRowSorter<ShowAllTableModel> tableSorter = new TableRowSorter<ShowAllTableModel>(tableModel);
        table.setRowSorter(tableSorter);
        // getValueAt returns the Result object for every column, so by default the sorter would
        // compare the Result's toString; the converter gives it the column text shown in the cell
        // instead.
        tableSorter.setStringConverter(new TableStringConverter() {

            public String toString(javax.swing.table.TableModel model, int row, int column) {
                ShowAllTableModel m = (ShowAllTableModel) model;
                Result r = (Result) m.getValueAt(row, column);
                return m.getColumnText(r, column);
            }
        });

        table.addMouseListener(new DoubleClickL());
        
        JScrollPane sp = new JScrollPane(table);
        sp.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, UIManager.getColor("controlShadow")));
        
        JPanel panel = new JPanel(new BorderLayout());
        
        resultsLabel = new JLabel(String.format("RESULTS_LABEL", 0));
        resultsLabel.setBorder(BorderFactory.createEmptyBorder(3,5,3,5));
        // Sets the idle placeholder icon; busyLabel already exists because createUI calls
        // getToolbar before createTable.
        updateBusy(false);
        
        JPanel headerPanel = new JPanel(new BorderLayout(5,5));
        headerPanel.add(resultsLabel, BorderLayout.LINE_START);

        headerPanel.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));

        headerPanel.setOpaque(false);
        panel.setOpaque(false);

        panel.add(headerPanel, BorderLayout.NORTH);
        panel.add(sp, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(4, 4, 4, 4),
                BorderFactory.createLineBorder(UIManager.getColor("controlDkShadow"))));

        return panel;
    }


    private void bindKey(JComponent c, String key, String actionName, Action action) {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key work while focus is in the component or
        // in any child of it.
        c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key), actionName);
        c.getActionMap().put(actionName, action);
    }

    private void unbindKey(JComponent c, String key) {
        KeyStroke k = KeyStroke.getKeyStroke(key);
        // Removes the key from both of the component's own input maps, so only the binding set
        // afterwards remains there.
        c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(k);
        c.getInputMap(JComponent.WHEN_FOCUSED).remove(k);
    }

    /**
     * Lets the user steer the table without leaving the search field: UP and DOWN move the table
     * selection, and ENTER opens the selected result.
     */
    private void installSearchFieldKeyboardActions() {
        unbindKey(searchField, "UP");
        unbindKey(searchField, "DOWN");
        unbindKey(searchField, "ENTER");
        bindKey(searchField, "UP", "selectPreviousRow", new SelectPrevAction());
        bindKey(searchField, "DOWN", "selectNextRow", new SelectNextAction());
        bindKey(searchField, "ENTER", "openSelectedAction", new OpenAction());
    }

    private class OpenAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            int i = table.getSelectedRow();
            // With no row selected, nothing is opened.
            if (i < 0)
                return;

            // The selected index is a view row; the sorter maps it to the model row before the
            // Result is read.
            i = table.getRowSorter().convertRowIndexToModel(i);
            Result r = (Result) tableModel.getValueAt(i, 0);
            r.open();
        }
    }

    private class SelectNextAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            int i = table.getSelectedRow();
            // Clamped to the last row. With no selection, -1 + 1 selects row 0; on the last of 10
            // rows, min(10, 9) keeps row 9.
            i = Math.min(i + 1, table.getRowCount() - 1);
            table.getSelectionModel().setSelectionInterval(i, i);
        }
    }

    private class SelectPrevAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            int i = table.getSelectedRow();
            // Clamped to row 0; with no selection, max(-2, 0) also selects row 0.
            i = Math.max(i - 1, 0);
            table.getSelectionModel().setSelectionInterval(i, i);
        }
    }


    public void update(Object arg0, UpdateMessage arg1) {
    }

    public java.awt.Component getDefaultFocusComponent() {
        return searchField;
    }

    /**
     * Picks up any controller handed over by the node before activating.
     */
    public void activate() {
        updateContents();
        super.activate();
    }

    public void updateContents() {
        // Only a pending controller replaces the current one; with none pending, the editor keeps
        // its controller and just refreshes the label.
        BaseController newController = ShowAllNode.getInstance().passController();
        if (newController != null)
            setController(newController);

        updateResultsLabel();
    }

    private void setController(BaseController newController) {
        // Detaches and empties the previous controller first, so none of its results or events
        // reach the table after the switch.
        if (controller != null) {
            controller.getModel().removeResultListener(showAllResultsL);
            controller.getModel().clear();
            tableModel.clear();
            controller.disconnect();
        }

        controller = newController;
        // Rebuilds the combo from the new controller's providers, with the all-results entry
        // first.
        populateFilters();
        showAllResultsL = new ShowAllResultsL();
        // The results are taken before the listener is added: getAllResults hands pending results
        // on to the listeners too, and the table would get them twice.
        tableModel.addResults(controller.getModel().getAllResults());
        controller.getModel().addResultListener(showAllResultsL);
        searchField.setText(controller.getLastSearch(), true);
        // Reflects a search that is already running in the new controller.
        updateBusy(controller.getModel().isRunning());
    }


    private void populateFilters() {
        Vector<Provider> providerV = new Vector<Provider>();
        Collections.sort(providerV, new Comparator<Provider>() {

            public int compare(Provider o1, Provider o2) {
                return o1.name().compareTo(o2.name());
            }
        });

        // Index 0 must stay the ShowAllProvider: updateResultsLabel treats index 0 as all results,
        // and CategoryRenderer gives that entry its own label.
        providerV.add(new ShowAllProvider(controller));
        providerV.addAll(controller.getProviders());
        categoryCombo.setModel(new DefaultComboBoxModel(providerV.toArray()));
    }

    private void updateResultsLabel() {
        // With the all entry selected, n is the model's total; otherwise it is the count for the
        // selected provider.
        int n = categoryCombo.getSelectedIndex() == 0
                ? controller.getModel().getTotalResultCount()
                : controller.getModel().getCountForProvider((Provider) categoryCombo.getSelectedItem());

        // Once the model's total reaches ResultModel.SOFT_LIMIT, the label switches to the limit
        // message, filled with n and the number of rows the table currently shows.
        if (controller.getModel().getTotalResultCount() >= ResultModel.SOFT_LIMIT)
            resultsLabel.setText(MessageFormat.format(Bundle.get("RESULTS_LABEL_LIMIT"), n, tableModel.getRowCount()));
        else
            resultsLabel.setText(String.format(Bundle.get("RESULTS_LABEL"), n));
    }


    private class CategoryRenderer extends DefaultListCellRenderer {


        public Component getListCellRendererComponent(
                JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Provider p = (Provider) value;
            // The ShowAllProvider entry is labelled from the bundle; every other entry shows its
            // provider's name.
            label.setText(p instanceof ShowAllProvider ? Bundle.get("CATEGORY_FILTER_ALL") : p.name());

            return label;
        }
    }


    private class SearchFieldL implements SearchListener {

        public void searchCategoryChanged(SearchEvent se) {
        }

        public void searchPerformed(SearchEvent se) {
            // Null or empty text, or a clear, stops the search with true; new text stops the
            // running search with false and then starts another.
            if (se.getSearchText() == null || se.getSearchText().equals("") || se.isFromClear())
                controller.stopSearch(true);
            else {
                controller.stopSearch(false);
                controller.startSearch(se.getSearchText());
            }
            updateResultsLabel();
        }
    }

    private class ShowAllTable extends PeekableGenericTable {

        public Peek createPeek(int row, int col) {
            // Only the name column offers a peek.
            if (col != 0)
                return null;

            // The model row comes from the sorter, while the cell rectangle uses the view row
            // because it is placed over the table as displayed.
            Result r = (Result) tableModel.getValueAt(table.getRowSorter().convertRowIndexToModel(row), 0);
            return r.provider().peek(r, table, table.getCellRect(row, col, true));
        }
    }

    private class EmptyIcon implements Icon {

        int w, h;

        public EmptyIcon(int w, int h) {
            this.w = w;
            this.h = h;
        }

        /**
         * Paints nothing; only its size matters.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            ;
        }

        public int getIconWidth() {
            return w;
        }

        public int getIconHeight() {
            return h;
        }
    }

    private class ShowAllResultsL implements ResultModel.ResultListener {

        /**
         * Each model event is mirrored into the table model and followed by a label refresh, so
         * the count stays in step with the rows.
         */
        public void newResults(Collection<oracle.ide.searchbar.Result<?>> results) {
            tableModel.addResults(results);
            updateResultsLabel();
        }

        public void clearResults() {
            tableModel.clear();
            updateResultsLabel();
        }

        public void runningChange(boolean running) {
            // Switches the busy label between the throbber and the empty icon.
            updateBusy(running);
            updateResultsLabel();
        }

        public void deletedResult(Result result) {
            tableModel.removeResult(result);
            updateResultsLabel();
        }

        public void deletedResults(Collection<oracle.ide.searchbar.Result<?>> results) {
            tableModel.removeResults(results);
            updateResultsLabel();
        }
    }

    private class RowSorter extends TableRowSorter {

        public RowSorter(javax.swing.table.TableModel model) {
            super(model);
        }

    }

    /**
     * A renderer to provide the icon for a result
     */
    private class TableResultRenderer extends NiceTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value instanceof Result) {
                // Only column 0 shows the result's icon; other columns clear it, since the same
                // label is reused for every cell.
                label.setIcon(column == 0 ? ((Result) value).displayIcon() : null);
                label.setText(tableModel.getColumnText((Result) value, column));
            }
            return label;
        }
    }

    private class DoubleClickL extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent me) {
            // Opens the selected row rather than the row under the pointer, after mapping it
            // through the sorter.
            if (me.getClickCount() == 2 && table.getSelectedRow() != -1) {
                Result r = (Result) tableModel.getValueAt(table.getRowSorter().convertRowIndexToModel(table.getSelectedRow()), 0);
                r.open();
            }
        }
    }

    

}
