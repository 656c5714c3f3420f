/*
 * Drives the bar in the running IDE end to end: typing searches the registered providers and fills
 * the popup by group, new text cancels the running search, arrow keys, Enter and the mouse select
 * and open rows, the clear button or a loss of focus hides the popup, earlier results reach the
 * providers again, and the files example finds its own source. A handler on the
 * "oracle.ide.extension" logger is added before the IDE starts, so the failure to create the
 * broken provider can be checked. Each test begins with a cleared, focused bar and an empty
 * WordsProvider.OPENED, which the tests expect to fill as rows are opened.
 */
package oracle.ideimpl.searchbar;

import static oracle.ideimpl.searchbar.TestIde.bar;
import static oracle.ideimpl.searchbar.TestIde.edt;
import static oracle.ideimpl.searchbar.TestIde.find;
import static oracle.ideimpl.searchbar.TestIde.focus;
import static oracle.ideimpl.searchbar.TestIde.popup;
import static oracle.ideimpl.searchbar.TestIde.press;
import static oracle.ideimpl.searchbar.TestIde.rows;
import static oracle.ideimpl.searchbar.TestIde.run;
import static oracle.ideimpl.searchbar.TestIde.status;
import static oracle.ideimpl.searchbar.TestIde.type;
import static oracle.ideimpl.searchbar.TestIde.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ide.Ide;
import oracle.ide.searchbar.Result;
import oracle.javatools.ui.ghost.GhostPalette;

public class SearchBarTest {
    /**
     * Filled by the logger handler for the whole run and never cleared, so records written while
     * the IDE starts are still there for the later check.
     */
    private static final List<LogRecord> LOG = new ArrayList<LogRecord>();
    /**
     * The rows for "zz": the Show All row with an empty group first, then the Colours and Animals
     * rows as "Group: text".
     */
    private static final List<String> ALL_ZZ = Arrays.asList(": Show All", "Colours: dazzle blue", "Colours: fizz pink",
        "Colours: jazz green", "Animals: buzzard", "Animals: grizzly", "Animals: puzzle fish");
    private JTextField field;

    @BeforeClass
    public static void startIde() throws Exception {
        // Registered before TestIde.start so that records written while providers are created are
        // caught.
        java.util.logging.Logger.getLogger("oracle.ide.extension").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOG.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        TestIde.start();
    }

    @Before
    public void clearBar() throws Exception {
        run(() -> bar().clear());
        field = edt(() -> bar().getTextField());
        focus(() -> field);
        WordsProvider.OPENED.clear();
    }

    /** The popup's rows but the first sorted, so the groups' order of arrival does not matter. */
    private static List<String> sortedRows() {
        // Groups can arrive in either order, so only the rows after the first are sorted, and ":
        // Show All" stays at index 0.
        return sorted(rows());
    }

    private static List<String> sorted(List<String> rows) {
        List<String> copy = new ArrayList<String>(rows);
        if (!copy.isEmpty()) {
            // subList is a view, so sorting it sorts that part of the copy in place; null means
            // natural order.
            copy.subList(1, copy.size()).sort(null);
        }
        return copy;
    }

    private void searchAll() throws Exception {
        type(field, "zz");
        // Waits for all seven rows and for no status text, which these tests take as the search
        // having finished.
        waitFor("all results", () -> sortedRows().equals(sorted(ALL_ZZ)) && status() == null);
    }

    @Test
    public void typingSearchesEveryProviderAndShowsTheResultsByGroup() throws Exception {
        searchAll();
        assertEquals(": Show All", rows().get(0));
        // Keeps the popup's GhostPalette so the next search can be checked to reuse it.
        GhostPalette shown = edt(() -> find(Ide.getMainWindow().getLayeredPane(), GhostPalette.class));

        // Appends to give "zzl", which only dazzle blue, grizzly and puzzle fish contain.
        type(field, "l");
        waitFor("new results", () -> sortedRows().equals(sorted(Arrays.asList(": Show All", "Colours: dazzle blue",
            "Animals: grizzly", "Animals: puzzle fish"))));
        assertSame("the popup stays open", shown, edt(() -> find(Ide.getMainWindow().getLayeredPane(), GhostPalette.class)));

        type(field, "qq");
        // "zzlqq" matches nothing, so the status reads No Results Found.
        waitFor("nothing found", () -> "No Results Found".equals(status()));
    }

    @Test
    public void aNewTextCancelsTheRunningSearchAndTheNewOneRunsOn() throws Exception {
        WordsProvider.WAITING.clear();
        // The tests expect WAITING to get one context once the search for "wait" starts, with the
        // status at Searching... while that search is held.
        type(field, "wait");
        waitFor("the search to wait", () -> WordsProvider.WAITING.size() == 1);
        assertEquals("Searching...", edt(TestIde::status));

        // Appending "s" starts a second search; the first context is canceled and the second is
        // not.
        type(field, "s");
        waitFor("the new search to wait", () -> WordsProvider.WAITING.size() == 2);
        assertTrue(WordsProvider.WAITING.get(0).canceled());
        assertFalse(WordsProvider.WAITING.get(1).canceled());
        // After the wait the status still reads Searching..., so the end of the old search has not
        // reset the state of the new one.
        Thread.sleep(700);
        assertEquals("the new search still runs after the old one ended", "Searching...", edt(TestIde::status));
        run(() -> bar().clear());
        // Adding null to WAITING ends the held searches; ShowAllEditorTest uses the same step to
        // make its busy icon go.
        WordsProvider.WAITING.add(null);
    }

    @Test
    public void arrowsMoveAcrossTheGroupsAndEnterOpensTheSelection() throws Exception {
        searchAll();
        ResultPanel panel = edt(TestIde::popup);
        // The first Down selects Show All at row 0; four more pass the first group's three rows to
        // the second group's first row, row 4.
        press(KeyEvent.VK_DOWN, 0);
        assertEquals("Show All", edt(() -> panel.selection().displayText()));
        for (int i = 0; i < 4; i++) {
            press(KeyEvent.VK_DOWN, 0);
        }
        // Rows read "Group: text"; cutting up to ": " leaves the text the selection shows.
        String firstOfSecondGroup = rows().get(4).replaceFirst(".*: ", "");
        assertEquals(firstOfSecondGroup, edt(() -> panel.selection().displayText()));
        // Up crosses back to the last row of the first group, and the next Down returns to row 4.
        press(KeyEvent.VK_UP, 0);
        assertEquals(rows().get(3).replaceFirst(".*: ", ""), edt(() -> panel.selection().displayText()));
        press(KeyEvent.VK_DOWN, 0);

        // Enter opens the selection once, with data ending in ":" and the row text, then empties
        // the field and closes the popup.
        press(KeyEvent.VK_ENTER, 0);
        assertEquals(1, WordsProvider.OPENED.size());
        assertTrue(WordsProvider.OPENED.get(0).endsWith(":" + firstOfSecondGroup));
        assertEquals("", edt(() -> field.getText()));
        assertNull(edt(TestIde::popup));
    }

    @Test
    public void theMouseSelectsTheRowUnderItAndAClickOpensIt() throws Exception {
        searchAll();
        String expected = edt(() -> {
            // The last JList belongs to the last group; moving the mouse over its second row
            // selects it before any click.
            List<JList> lists = TestIde.findAll(popup(), JList.class);
            JList list = lists.get(lists.size() - 1);
            Rectangle cell = list.getCellBounds(1, 1);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 5, cell.y + 3, 0, false));
            Result selected = popup().selection();
            // Press, release and click at one point make a single click, which opens the row under
            // it.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                list.dispatchEvent(new MouseEvent(list, id, 0, 0, cell.x + 5, cell.y + 3, 1, false, MouseEvent.BUTTON1));
            }
            return selected.data().toString();
        });
        // Exactly one open, of the row that the mouse move selected.
        assertEquals(Arrays.asList(expected), WordsProvider.OPENED);
        assertEquals("", edt(() -> field.getText()));
        assertNull(edt(TestIde::popup));
    }

    @Test
    public void theClearButtonAndTheLossOfFocusHideThePopup() throws Exception {
        searchAll();
        run(() -> {
            // The clear button is found by its component name "clear".
            for (JButton b : TestIde.findAll(bar(), JButton.class)) {
                if ("clear".equals(b.getName())) {
                    b.doClick();
                }
            }
        });
        assertNull(edt(TestIde::popup));
        assertEquals("", edt(() -> field.getText()));

        searchAll();
        // Moving the focus to the editor area hides the popup later, so the test waits rather than
        // asserting at once.
        run(() -> Ide.getMainWindow().getEditorArea().requestFocus());
        waitFor("the popup to hide", () -> popup() == null);
    }

    @Test
    public void theLastResultsAreHandedToRematch() throws Exception {
        searchAll();
        // Cleared after the full search so that only the rematch for "zzl" is recorded.
        WordsProvider.PREVIOUS.clear();
        type(field, "l");
        // Two collections come back, one for each provider with results, and together they hold
        // all six earlier results, whose data read "Group:text".
        waitFor("rematch", () -> WordsProvider.PREVIOUS.size() == 2);
        List<Object> colours = new ArrayList<Object>();
        for (Collection<?> previous : WordsProvider.PREVIOUS) {
            for (Object r : previous) {
                colours.add(((Result<?>) r).data());
            }
        }
        colours.sort(null);
        assertEquals(Arrays.asList("Animals:buzzard", "Animals:grizzly", "Animals:puzzle fish", "Colours:dazzle blue",
                                   "Colours:fizz pink", "Colours:jazz green"), colours);
    }

    @Test
    public void providersAreNamedAsRegisteredAndOneThatCannotBeCreatedIsLoggedAndSkipped() throws Exception {
        searchAll();
        // Each created provider reports the name it was registered under; Broken is skipped
        // because its class could not be created.
        for (ProviderReference ref : SearchBarHook.get().providers()) {
            if (!ref.name().equals("Broken")) {
                assertEquals(ref.name(), ref.provider().name());
            }
        }
        boolean logged = false;
        for (LogRecord r : LOG) {
            // A SEVERE record naming no.such.Provider shows that the failed provider was logged
            // while the others still loaded.
            logged |= r.getLevel() == Level.SEVERE && r.getMessage().contains("no.such.Provider");
        }
        assertTrue(logged);
    }

    @Test
    public void theExampleFindsFilesAndOpensOneByPrintingItsPath() throws Exception {
        // The files provider walks the working folder, so this test expects to run from the folder
        // that holds example/files.
        type(field, "FilesProvider.java");
        waitFor("the example's result", () -> rows().contains("Files: FilesProvider.java"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Presses Down until FilesProvider.java is selected, since rows of other groups or
            // other matching files may come first.
            while (!"FilesProvider.java".equals(edt(() -> {
                Result r = popup().selection();
                return r == null ? null : r.displayText();
            }))) {
                press(KeyEvent.VK_DOWN, 0);
            }
            // The location leaves out the working folder and joins the folders below it, here
            // example and then files.
            assertEquals("example \u2192 files", edt(() -> popup().selection().displayLocation()));
            press(KeyEvent.VK_ENTER, 0);
        } finally {
            System.setOut(out);
        }
        // The provider's open prints the absolute path; System.out is redirected to catch it and
        // put back in finally.
        assertEquals(Paths.get("example/files/FilesProvider.java").toAbsolutePath().toString(), printed.toString().trim());
    }
}
