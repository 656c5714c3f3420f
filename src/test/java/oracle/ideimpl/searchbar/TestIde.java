package oracle.ideimpl.searchbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.javatools.ui.search.SearchField;

/** Starts the stand-in IDE as its main does, with user.home in a new folder, and drives it. */
final class TestIde {
    private TestIde() {
    }

    static void start() throws Exception {
        // user.home moves to a temporary folder only once. Later starts keep that folder, so
        // preferences saved at shutdown are read again at the next start.
        if (!System.getProperty("user.home").contains("ide-home")) {
            System.setProperty("user.home", Files.createTempDirectory("ide-home").toString());
        }
        edt(() -> {
            Ide.start();
            return null;
        });
    }

    static <T> T edt(final Callable<T> call) throws Exception {
        // out[0] holds the result and out[1] what the call threw. Catching inside the Runnable
        // lets checked exceptions and AssertionErrors reach the caller unchanged instead of being
        // wrapped by invokeAndWait.
        final Object[] out = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                out[0] = call.call();
            } catch (Throwable t) {
                out[1] = t;
            }
        });
        if (out[1] instanceof Exception) {
            throw (Exception) out[1];
        } else if (out[1] instanceof Error) {
            throw (Error) out[1];
        }
        @SuppressWarnings("unchecked")
        T value = (T) out[0];
        return value;
    }

    static void run(final Runnable r) throws Exception {
        edt(() -> {
            r.run();
            return null;
        });
    }

    /** Waits up to ten seconds for the condition, checked on the event thread. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The condition is checked before any sleep, so one that already holds returns at once.
        // With a 10000 ms limit and 50 ms pauses, that is about 200 checks.
        long end = System.currentTimeMillis() + 10000;
        while (!edt(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** Puts the focus in the component, asking again until its window gives it. */
    static void focus(final Callable<? extends Component> component) throws Exception {
        // A focus request may not be granted at once, for instance while the window is not yet
        // active, so it is asked again on every poll.
        waitFor("the focus", () -> {
            Component c = component.call();
            if (!c.hasFocus()) {
                c.requestFocus();
            }
            return c.hasFocus();
        });
    }

    /**
     * The search runs depth first with the root before its children, and gives null when nothing
     * matches.
     */
    static <T> T find(Component root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    static <T> List<T> findAll(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                found.addAll(findAll(c, type));
            }
        }
        return found;
    }

    /**
     * This is null when the toolbar holds no SearchField, as when the IDE starts with the bar
     * disabled.
     */
    static SearchField bar() {
        return find(Ide.getToolbar(), SearchField.class);
    }

    /** Types the text at the end of the field, as keys would. */
    static void type(final JTextField field, final String text) throws Exception {
        run(() -> {
            // Moving the caret to the end and replacing the empty selection inserts the text there
            // through the document, without key events.
            field.setCaretPosition(field.getText().length());
            field.replaceSelection(text);
        });
    }

    /** Presses the key in the focused component, or in the bar's text field when none has the focus. */
    static void press(int keyCode, int modifiers) throws Exception {
        run(() -> {
            Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // With nothing focused, for instance in an inactive window, the key goes to the bar's
            // field.
            Component target = c != null ? c : bar().getTextField();
            target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers,
                                              keyCode, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** The results popup, null while hidden. */
    static ResultPanel popup() {
        ResultPanel panel = find(Ide.getMainWindow().getLayeredPane(), ResultPanel.class);
        // A hidden popup can stay in the layered pane, so only a showing panel counts.
        return panel != null && panel.isShowing() ? panel : null;
    }

    /** The popup's rows, each "group: text", the Show All row's group blank. */
    static List<String> rows() {
        List<String> rows = new ArrayList<String>();
        ResultPanel panel = popup();
        if (panel == null) {
            return rows;
        }
        Component[] children = panel.getComponents();
        // The scan starts at 1 because each JList takes the component just before it as its group
        // label. A list not preceded by a JLabel makes the cast fail.
        for (int i = 1; i < children.length; i++) {
            if (children[i] instanceof JList) {
                String group = ((JLabel) children[i - 1]).getText();
                JList list = (JList) children[i];
                for (int r = 0; r < list.getModel().getSize(); r++) {
                    rows.add((group == null ? "" : group) + ": " + ((oracle.ide.searchbar.Result) list.getModel().getElementAt(r)).displayText());
                }
            }
        }
        return rows;
    }

    /** The text of the popup's status label while it shows, else null. */
    static String status() {
        ResultPanel panel = popup();
        // The status label is expected as the panel's second child. A hidden label gives null, not
        // its text.
        JLabel status = panel == null ? null : (JLabel) panel.getComponent(1);
        return status != null && status.isVisible() ? status.getText() : null;
    }
}
