/*
 * Drives the running IDE through TestIde to check the bar's settings: the category menu that turns
 * providers off and keeps that choice across a restart, the quick-search key, F1 help, and the
 * popup's colours under different themes and looks and feels. Each test starts from a cleared,
 * focused bar, and every Swing access goes through run or edt so it happens on the event thread.
 * The menu helpers click the button named "categories", read or click its check-box items and hide
 * the popup again, so a later helper call finds the menu closed. Help checks look for a showing
 * dialog titled "Help" and read a label in it.
 */
package oracle.ideimpl.searchbar;

import static oracle.ideimpl.searchbar.TestIde.bar;
import static oracle.ideimpl.searchbar.TestIde.edt;
import static oracle.ideimpl.searchbar.TestIde.find;
import static oracle.ideimpl.searchbar.TestIde.focus;
import static oracle.ideimpl.searchbar.TestIde.press;
import static oracle.ideimpl.searchbar.TestIde.rows;
import static oracle.ideimpl.searchbar.TestIde.run;
import static oracle.ideimpl.searchbar.TestIde.type;
import static oracle.ideimpl.searchbar.TestIde.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ide.Ide;
import oracle.javatools.ui.themes.Theme;
import oracle.javatools.ui.themes.Themes;

public class BarSettingsTest {
    @BeforeClass
    public static void startIde() throws Exception {
        // Starts the IDE once for the class; every test shares it, along with its provider
        // settings.
        TestIde.start();
    }

    @Before
    public void focusTheBar() throws Exception {
        // Clears the bar before focusing it, so the text typed by a test starts a new search
        // instead of adding to an old one.
        run(() -> bar().clear());
        focus(TestIde::bar);
    }

    /** Opens and closes the bar's category menu and gives its items, "name:checked". */
    private static List<String> openMenu() throws Exception {
        // All on the event thread: clicking the button shows the menu, each item is read as
        // text:selected, e.g. "Colours:false" once Colours is unchecked, and the popup is hidden
        // before the list is returned.
        return edt(() -> {
            for (JButton b : TestIde.findAll(bar(), JButton.class)) {
                // The button is found by its component name, not by any text it shows.
                if ("categories".equals(b.getName())) {
                    b.doClick();
                }
            }
            List<String> items = new ArrayList<String>();
            for (JCheckBoxMenuItem item : TestIde.findAll(bar().getCategoriesPopup(), JCheckBoxMenuItem.class)) {
                items.add(item.getText() + ":" + item.isSelected());
            }
            bar().getCategoriesPopup().setVisible(false);
            return items;
        });
    }

    /**
     * Clicks each popup item whose text matches exactly, on the event thread, without showing the
     * popup first.
     */
    private static void toggle(final String name) throws Exception {
        run(() -> {
            for (JCheckBoxMenuItem item : TestIde.findAll(bar().getCategoriesPopup(), JCheckBoxMenuItem.class)) {
                if (item.getText().equals(name)) {
                    item.doClick();
                }
            }
        });
    }

    /**
     * Changes a provider's enabled state through the hook, without the menu; callers wrap it in
     * run so it happens on the event thread.
     */
    private static void setEnabled(String name, boolean enabled) {
        for (ProviderReference ref : SearchBarHook.get().providers()) {
            if (ref.name().equals(name)) {
                SearchBarHook.get().setProviderEnabled(ref, enabled);
            }
        }
    }

    /**
     * Rows read "Group: text", so the prefix "Colours:" matches only rows of the Colours group.
     */
    private static boolean showsGroup(String group) {
        for (String row : rows()) {
            if (row.startsWith(group + ":")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theCategoryMenuDisablesProvidersAndIsRememberedAfterARestart() throws Exception {
        // All four registered providers start enabled, in this order.
        assertEquals(Arrays.asList("Animals:true", "Broken:true", "Colours:true", "Files:true"), openMenu());
        type(bar().getTextField(), "zz");
        // "zz" finds both Colours and Animals words, so each toggle below has a visible effect on
        // the open popup.
        waitFor("the colours", () -> showsGroup("Colours"));

        // Unchecking removes the Colours rows while Animals stays; checking again brings them
        // back; the third toggle leaves Colours off for the restart check.
        toggle("Colours");
        waitFor("the colours to go", () -> !showsGroup("Colours") && showsGroup("Animals"));
        toggle("Colours");
        waitFor("the colours to come back", () -> showsGroup("Colours"));
        toggle("Colours");
        assertEquals(Arrays.asList("Animals:true", "Broken:true", "Colours:false", "Files:true"), openMenu());

        run(() -> setEnabled("Animals", false));
        // The menu is expected to read each provider's state each time it opens, so a change made
        // through the hook shows the next time.
        assertEquals("the menu shows the state when it opens", "Animals:false", openMenu().get(0));
        run(() -> setEnabled("Animals", true));
        // The state to compare after the restart: Colours off, the others on.
        List<String> checks = openMenu();

        // Shuts the IDE down and starts it again; the same check states, and a search that shows
        // Animals but not Colours, show that the disabled provider stayed disabled.
        run(Ide::shutdown);
        TestIde.start();
        assertEquals(checks, openMenu());
        focus(TestIde::bar);
        type(bar().getTextField(), "zz");
        waitFor("the search", () -> showsGroup("Animals"));
        assertFalse(showsGroup("Colours"));
    }

    @Test
    public void theQuickSearchKeyPutsTheFocusInTheBar() throws Exception {
        // Focus goes to the editor area first so that the shortcut has to bring it back.
        run(() -> Ide.getMainWindow().getEditorArea().requestFocus());
        waitFor("the focus to leave the bar", () -> !bar().hasFocus());
        // Ctrl+Shift+F is the quick-search key this test expects to focus the bar.
        press(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        waitFor("the focus in the bar", () -> bar().hasFocus());
    }

    @Test
    public void f1InTheBarShowsItsHelpTopic() throws Exception {
        // F1 goes to the bar, which focusTheBar gave the focus.
        press(KeyEvent.VK_F1, 0);
        waitFor("the help", () -> helpTopic() != null);
        // The bar's topic id; ShowAllEditorTest expects a different one from the results editor.
        assertEquals("f1_globalsearch_html", edt(BarSettingsTest::helpTopic));
        // Disposes the dialog so that a later help check finds no old dialog.
        closeHelp();
    }

    /** The topic that the stand-in's help window shows, null while none shows. */
    static String helpTopic() {
        // Package-private so ShowAllEditorTest can reuse it; the topic is the text of the label
        // that find locates in the help dialog.
        Window help = helpWindow();
        return help == null ? null : find(help, JLabel.class).getText();
    }

    static void closeHelp() throws Exception {
        run(() -> {
            Window help = helpWindow();
            if (help != null) {
                help.dispose();
            }
        });
    }

    private static Window helpWindow() {
        // Only a showing JDialog titled "Help" counts, so a disposed dialog makes this return
        // null.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && "Help".equals(((JDialog) w).getTitle())) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void thePopupHasFixedColoursUnderFusionBlueAndDerivedOnesOtherwise() throws Exception {
        // Default theme first: the first component of the popup's result container has a fixed
        // grey background, and the background key holds white.
        type(bar().getTextField(), "zz");
        waitFor("the popup", () -> TestIde.popup() != null);
        assertEquals(new Color(209, 209, 209), edt(() -> find(TestIde.popup().getParent(), ResultContainer.class)
            .getComponent(0).getBackground()));
        assertEquals(Color.WHITE, UIManager.getColor(ColorProvider.BACKGROUND));
        try {
            run(() -> {
                // Under a theme named "other" the header background is expected to equal the look
                // and feel's Label.background; updateUIManager follows each theme change so the
                // ColorProvider keys are recomputed.
                Themes.setActiveTheme(new Theme("other"));
                ColorProvider.updateUIManager();
            });
            assertEquals(UIManager.getColor("Label.background"), UIManager.getColor(ColorProvider.HEADER_BACKGROUND));
            run(() -> {
                // With fusionblue active and the Metal look and feel installed, the stripe
                // background and border are expected to equal Metal's List.background and
                // Label.foreground.
                Themes.setActiveTheme(new Theme("fusionblue"));
                try {
                    UIManager.setLookAndFeel(new MetalLookAndFeel());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                ColorProvider.updateUIManager();
            });
            assertEquals(UIManager.getColor("List.background"), UIManager.getColor(ColorProvider.STRIPE_BACKGROUND));
            assertEquals(UIManager.getColor("Label.foreground"), UIManager.getColor(ColorProvider.BORDER));
        } finally {
            // Restores the IDE's look and feel and recomputes the colours even when an assertion
            // fails, since later tests share the running IDE.
            run(() -> {
                try {
                    UIManager.setLookAndFeel(new oracle.bali.ewt.olaf2.OracleLookAndFeel());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                ColorProvider.updateUIManager();
            });
        }
    }
}
