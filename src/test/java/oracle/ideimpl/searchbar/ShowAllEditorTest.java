/*
 * Opens the Show All results editor from the bar and checks it: it takes over the bar's text,
 * lists every result in a Name, Category and Location table with a count, filters by category,
 * searches again from its own field, whose menu turns providers off, opens and peeks rows in
 * sorted order, switches its count to the limit form and shows a busy icon, and handles F1,
 * Escape, reuse and the closing of its tab. The last test works on the table model alone. Before
 * each test the editor is opened for "zz" and the test waits for six rows and for the busy icon to
 * go, so every test begins with a finished search.
 */
package oracle.ideimpl.searchbar;

import static oracle.ideimpl.searchbar.TestIde.bar;
import static oracle.ideimpl.searchbar.TestIde.edt;
import static oracle.ideimpl.searchbar.TestIde.find;
import static oracle.ideimpl.searchbar.TestIde.findAll;
import static oracle.ideimpl.searchbar.TestIde.focus;
import static oracle.ideimpl.searchbar.TestIde.press;
import static oracle.ideimpl.searchbar.TestIde.run;
import static oracle.ideimpl.searchbar.TestIde.type;
import static oracle.ideimpl.searchbar.TestIde.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.search.SearchField;

public class ShowAllEditorTest {
    /**
     * The six words that "zz" finds in Colours and Animals, sorted, for comparing with sorted
     * table names.
     */
    private static final List<String> ALL = Arrays.asList("buzzard", "dazzle blue", "fizz pink", "grizzly", "jazz green",
                                                          "puzzle fish");

    @BeforeClass
    public static void startIde() throws Exception {
        TestIde.start();
    }

    @Before
    public void openShowAll() throws Exception {
        WordsProvider.OPENED.clear();
        showAll("zz");
        // Waiting for the throbber to go as well as for six rows makes sure the editor's search
        // has ended, not just filled the table.
        waitFor("the editor's search", () -> names().size() == 6 && busyIcon() != OracleIcons.getIcon("throbber.gif"));
    }

    /** Types the text in the bar and chooses Show All with Enter. */
    private static void showAll(String text) throws Exception {
        // After clearing, the new popup's first row is Show All, which one Down then selects.
        run(() -> bar().clear());
        focus(TestIde::bar);
        type(bar().getTextField(), text);
        waitFor("the popup", () -> !TestIde.rows().isEmpty());
        press(KeyEvent.VK_DOWN, 0);
        press(KeyEvent.VK_ENTER, 0);
    }

    private static ShowAllEditor editor() {
        // The current editor is expected to be the Show All editor once Show All opens.
        return (ShowAllEditor) EditorManager.getEditorManager().getCurrentEditor();
    }

    private static JTable table() {
        return find(editor().getGUI(), JTable.class);
    }

    private static SearchField field() {
        return find(editor().getGUI(), SearchField.class);
    }

    /** The Name column's texts in view order. */
    private static List<String> names() {
        List<String> names = new ArrayList<String>();
        JTable table = table();
        for (int row = 0; row < table.getRowCount(); row++) {
            // Column 0 holds the Result itself; its displayText is what the Name column shows.
            names.add(((Result) table.getValueAt(row, 0)).displayText());
        }
        return names;
    }

    private static String countLabel() {
        // The count label is the one whose text starts with "Results", e.g. "Results: 6 Found".
        for (JLabel label : findAll(editor().getGUI(), JLabel.class)) {
            if (label.getText() != null && label.getText().startsWith("Results")) {
                return label.getText();
            }
        }
        return null;
    }

    @Test
    public void showAllOpensTheResultsEditorWithTheBarsSearch() throws Exception {
        // One tab: the results editor and nothing else.
        assertEquals(1, (int) edt(() -> Ide.getMainWindow().getEditorArea().getTabCount()));
        assertEquals("zz", edt(() -> field().getText()));
        List<String> names = edt(ShowAllEditorTest::names);
        names.sort(null);
        assertEquals(ALL, names);
        assertEquals(Arrays.asList("Name", "Category", "Location"), edt(() -> Arrays.asList(
            table().getColumnName(0), table().getColumnName(1), table().getColumnName(2))));
        assertEquals("Results: 6 Found", edt(ShowAllEditorTest::countLabel));
        assertNull(edt(TestIde::popup));
        // Asks the table to render the Name cell of row 0 and checks the icon on it.
        JLabel nameCell = edt(() -> (JLabel) table().prepareRenderer(table().getCellRenderer(0, 0), 0, 0));
        assertSame(OracleIcons.getIcon("file.png"), nameCell.getIcon());
    }

    @Test
    public void theCategoryComboFiltersTheTableAndTheCountFollows() throws Exception {
        // Texts come from the combo's renderer, as the user sees them; Colours is then chosen by
        // its index.
        List<String> items = edt(() -> {
            JComboBox combo = find(editor().getGUI(), JComboBox.class);
            List<String> texts = new ArrayList<String>();
            for (int i = 0; i < combo.getItemCount(); i++) {
                Component c = combo.getRenderer().getListCellRendererComponent(new javax.swing.JList(),
                    combo.getItemAt(i), i, false, false);
                texts.add(((JLabel) c).getText());
            }
            combo.setSelectedIndex(texts.indexOf("Colours"));
            return texts;
        });
        // The first item is <All>, followed by the providers.
        assertEquals("<All>", items.get(0));
        assertTrue(items.containsAll(Arrays.asList("Colours", "Animals", "Broken", "Files")));
        List<String> names = edt(ShowAllEditorTest::names);
        names.sort(null);
        // Only the three Colours words remain and the count follows at 3; choosing index 0 brings
        // back all 6.
        assertEquals(Arrays.asList("dazzle blue", "fizz pink", "jazz green"), names);
        assertEquals("Results: 3 Found", edt(ShowAllEditorTest::countLabel));
        run(() -> find(editor().getGUI(), JComboBox.class).setSelectedIndex(0));
        assertEquals(6, (int) edt(() -> names().size()));
    }

    @Test
    public void theEditorsSearchFieldSearchesAgainAndItsMenuDisablesProviders() throws Exception {
        // Appending "l" in the editor's own field gives "zzl", which finds three words.
        type(edt(() -> field().getTextField()), "l");
        waitFor("the new results", () -> names().size() == 3);
        run(() -> {
            // Unchecking Animals in the field's menu leaves only dazzle blue.
            for (JCheckBoxMenuItem item : findAll(field().getCategoriesPopup(), JCheckBoxMenuItem.class)) {
                if (item.getText().equals("Animals")) {
                    item.doClick();
                }
            }
        });
        try {
            waitFor("the animals to go", () -> names().equals(Arrays.asList("dazzle blue")));
        } finally {
            // Turns Animals back on even when the wait fails, since the provider setting is shared
            // with every other test.
            run(() -> SearchBarHook.get().setProviderEnabled(SearchBarHook.get().providers().stream()
                .filter(r -> r.name().equals("Animals")).findFirst().get(), true));
        }
    }

    @Test
    public void sortedRowsOpenAndPeekTheResultThatTheyShow() throws Exception {
        run(() -> {
            // Two clicks on the Name header sort it, and the second one leaves it descending,
            // checked against reversed ALL.
            JTableHeader header = table().getTableHeader();
            Rectangle r = header.getHeaderRect(0);
            for (int click = 0; click < 2; click++) {
                for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                    header.dispatchEvent(new MouseEvent(header, id, 0, 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
                }
            }
        });
        List<String> descending = new ArrayList<String>(ALL);
        descending.sort(java.util.Collections.reverseOrder());
        assertEquals(descending, edt(ShowAllEditorTest::names));

        focus(ShowAllEditorTest::field);
        // Keys go from the search field to the table: Down, Down, Up leaves the first row of the
        // sorted view selected, puzzle fish, and Enter opens that row's result, not row 0 of the
        // model.
        press(KeyEvent.VK_DOWN, 0);
        press(KeyEvent.VK_DOWN, 0);
        press(KeyEvent.VK_UP, 0);
        press(KeyEvent.VK_ENTER, 0);
        assertEquals(Arrays.asList("Animals:puzzle fish"), WordsProvider.OPENED);

        run(() -> {
            JTable table = table();
            Rectangle cell = table.getCellRect(1, 0, true);
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                // A double click, click count 2, on view row 1, jazz green, opens that row's
                // result.
                table.dispatchEvent(new MouseEvent(table, id, 0, 0, cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
            }
        });
        assertEquals(Arrays.asList("Animals:puzzle fish", "Colours:jazz green"), WordsProvider.OPENED);

        focus(ShowAllEditorTest::table);
        WordsProvider.peeked = null;
        // Ctrl+Shift+P on the table peeks the selected row: WordsProvider.peeked is expected to
        // get the result, the table and the rectangle of the row's Name cell.
        press(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        Object[] peeked = WordsProvider.peeked;
        assertEquals("jazz green", ((Result) peeked[0]).displayText());
        assertSame(edt(ShowAllEditorTest::table), peeked[1]);
        assertEquals(edt(() -> table().getCellRect(1, 0, true)), peeked[2]);
    }

    @Test
    public void theCountTakesItsLimitFormAtTheSoftLimitAndABusyIconShowsWhileSearching() throws Exception {
        int limit = ResultModel.SOFT_LIMIT;
        // A soft limit of 4 against 6 results turns the count into "Results: 6 Found (4
        // Displayed)"; the static is restored in finally.
        ResultModel.SOFT_LIMIT = 4;
        try {
            // Setting the text with true is expected to run the search again under the lowered
            // limit.
            run(() -> field().setText("zz", true));
            waitFor("the limit form", () -> "Results: 6 Found (4 Displayed)".equals(countLabel()));
        } finally {
            ResultModel.SOFT_LIMIT = limit;
        }
        WordsProvider.WAITING.clear();
        // A search for "wait" is held, so the throbber shows; clearing the field and adding null
        // to WAITING let it end.
        run(() -> field().setText("wait", true));
        waitFor("the busy icon", () -> busyIcon() == OracleIcons.getIcon("throbber.gif"));
        run(() -> field().clear());
        WordsProvider.WAITING.add(null);
        waitFor("the busy icon to go", () -> busyIcon() != OracleIcons.getIcon("throbber.gif"));
    }

    private static Object busyIcon() {
        // The busy label is the toolbar label with no text; while a search runs its icon is the
        // throbber.
        for (JLabel label : findAll(editor().getToolbar(), JLabel.class)) {
            if (label.getText() == null || label.getText().isEmpty()) {
                return label.getIcon();
            }
        }
        return null;
    }

    @Test
    public void f1AndEscapeAndShowAllAgainAndClosingTheTab() throws Exception {
        focus(ShowAllEditorTest::field);
        // F1 in the editor's field is expected to give the results topic, not the bar's.
        press(KeyEvent.VK_F1, 0);
        waitFor("the help", () -> "f1_globalsearchresults_html".equals(BarSettingsTest.helpTopic()));
        BarSettingsTest.closeHelp();

        ShowAllEditor first = edt(ShowAllEditorTest::editor);
        focus(TestIde::bar);
        // Escape in the bar is expected to move the focus into the open results editor.
        press(KeyEvent.VK_ESCAPE, 0);
        waitFor("the focus in the editor", () -> SwingUtilities.isDescendingFrom(
            java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(), first.getGUI()));

        // Show All again reuses the same editor and replaces its search with "jazz".
        showAll("jazz");
        waitFor("the new search", () -> names().equals(Arrays.asList("jazz green")));
        assertSame(first, edt(ShowAllEditorTest::editor));
        assertEquals("jazz", edt(() -> field().getText()));

        run(() -> {
            // Closing the tab by its close button leaves no tabs and empties the old editor's
            // table, so the next Show All makes a new editor.
            for (JButton b : findAll(Ide.getMainWindow().getEditorArea(), JButton.class)) {
                if ("closeTab".equals(b.getName())) {
                    b.doClick();
                }
            }
        });
        assertEquals(0, (int) edt(() -> Ide.getMainWindow().getEditorArea().getTabCount()));
        assertEquals(0, (int) edt(() -> find(first.getGUI(), JTable.class).getRowCount()));
        showAll("zz");
        waitFor("a new editor", () -> editor() != null && editor() != first && names().size() == 6);
        assertNotSame(first, edt(ShowAllEditorTest::editor));
    }

    @Test
    public void theTableModelFiltersAndRemovesBehindItsFilter() {
        // Takes the first registered provider; data beginning with c belong to it and data
        // beginning with o to a Show All provider.
        Provider colours = SearchBarHook.get().providers().iterator().next().provider();
        ShowAllTableModel model = new ShowAllTableModel();
        List<Result<?>> results = new ArrayList<Result<?>>();
        for (String word : Arrays.asList("a", "b")) {
            results.add(new Result.ResultBuilder(colours, "c" + word).build());
            results.add(new Result.ResultBuilder(new ShowAllProvider(null), "o" + word).build());
        }
        // Four rows in order ca, oa, cb, ob; filtering to the first provider shows ca and cb.
        model.addResults(results);
        model.filterProvider(colours);
        assertEquals(2, model.getRowCount());
        final List<Integer> deleted = new ArrayList<Integer>();
        model.addTableModelListener(e -> deleted.add(e.getFirstRow()));
        // The filter hides oa, so removing it fires no event; removing cb, view row 1, fires an
        // event for row 1 and leaves ca at row 0.
        model.removeResult(results.get(1));
        assertEquals("a row that the filter hides goes without an event", Arrays.asList(), deleted);
        model.removeResult(results.get(2));
        assertEquals(Arrays.asList(1), deleted);
        assertEquals("ca", ((Result) model.getValueAt(0, 0)).data());
        // Filtering by a Show All provider shows both remaining rows, ca and ob, from both
        // providers.
        model.filterProvider(new ShowAllProvider(null));
        assertEquals(2, model.getRowCount());
    }
}
