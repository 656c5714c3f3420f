/*
 * Starts the IDE with German as the default locale and checks the search bar's German texts, how
 * the bundle falls back for locales it lacks, and the ide.searchbar.disabled switch. All tests
 * share one start made in startIde. The switch test shuts that IDE down, starts it with the
 * property set, and then starts it again without the property, so the other tests still find the
 * bar.
 */
package oracle.ideimpl.searchbar;

import static oracle.ideimpl.searchbar.TestIde.bar;
import static oracle.ideimpl.searchbar.TestIde.edt;
import static oracle.ideimpl.searchbar.TestIde.find;
import static oracle.ideimpl.searchbar.TestIde.rows;
import static oracle.ideimpl.searchbar.TestIde.run;
import static oracle.ideimpl.searchbar.TestIde.type;
import static oracle.ideimpl.searchbar.TestIde.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ide.Ide;

/** The IDE started in German, as -Duser.language=de starts it. */
public class StartOptionsTest {
    @BeforeClass
    public static void startIde() throws Exception {
        // The locale is set before the shared start, so German is already the default when the IDE
        // builds the bar.
        Locale.setDefault(Locale.GERMAN);
        TestIde.start();
    }

    @Test
    public void theBarSpeaksTheLanguageOfTheDefaultLocale() throws Exception {
        type(bar().getTextField(), "zz");
        // The popup only has rows once the search has run. The Show All row, whose group is blank,
        // carries the German text.
        waitFor("the results", () -> rows().contains(": Alle anzeigen"));
        assertEquals("Suchergebnisse", edt(() -> find(find(TestIde.popup().getParent(), ResultContainer.class)
            .getComponent(0), JLabel.class).getText()));
        // type appends at the end of the field, so without clearing the next search would be for
        // "zzqq".
        run(() -> bar().clear());
        type(bar().getTextField(), "qq");
        waitFor("nothing found", () -> "Keine Ergebnisse gefunden".equals(TestIde.status()));
        run(() -> bar().clear());
    }

    @Test
    public void aLocaleWithoutABundleOrAKeyGetsEnglish() {
        // The no-fallback control never tries the default locale. A German default therefore
        // cannot answer for ru or eo, and lookups fall through to the base bundle.
        ResourceBundle.Control noFallback = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);
        ResourceBundle russian = ResourceBundle.getBundle("oracle.ideimpl.searchbar.Bundle", new Locale("ru"), noFallback);
        assertEquals("No Results Found", russian.getString("NO_RESULTS"));
        ResourceBundle esperanto = ResourceBundle.getBundle("oracle.ideimpl.searchbar.Bundle", new Locale("eo"), noFallback);
        // The eo bundle has SHOW_ALL_ITEM but no NO_RESULTS, so the next line's key comes from its
        // parent, the base bundle.
        assertEquals("Montri Ĉion", esperanto.getString("SHOW_ALL_ITEM"));
        assertEquals("No Results Found", esperanto.getString("NO_RESULTS"));
    }

    @Test
    public void theSwitchStartsTheIdeWithoutTheBar() throws Exception {
        // The running IDE is closed first, because start builds a new main window.
        run(Ide::shutdown);
        System.setProperty("ide.searchbar.disabled", "true");
        try {
            TestIde.start();
            assertTrue(edt(() -> Ide.getMainWindow().isShowing()));
            assertNull(edt(TestIde::bar));
        } finally {
            // In finally, so the remaining tests get an IDE with the bar even when an assertion
            // above fails.
            System.clearProperty("ide.searchbar.disabled");
            run(Ide::shutdown);
            TestIde.start();
        }
        assertNotNull(edt(TestIde::bar));
    }
}
