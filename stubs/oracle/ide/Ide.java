// Stand-in for the host IDE's class of this name, and the start of the stand-in IDE: it loads the
// preferences and the extensions on the class path, opens the main window and initializes the
// addins.
package oracle.ide;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.olaf2.OracleLookAndFeel;
import oracle.ide.config.Preferences;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.EditorManager;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.javatools.ui.themes.Theme;
import oracle.javatools.ui.themes.Themes;

public final class Ide {
    private static final List<IdeListener> listeners = new CopyOnWriteArrayList<>();
    private static MainWindow mainWindow;
    private static KeyStrokeContextRegistry keyStrokeRegistry;

    private Ide() {
    }

    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            start();
            mainWindow.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    shutdown();
                    System.exit(0);
                }
            });
        });
    }

    /** Starts the IDE on the event thread: the steps of main but for the exit on close. */
    public static void start() {
        try {
            Themes.setActiveTheme(new Theme("fusionblue"));
            UIManager.setLookAndFeel(new OracleLookAndFeel());
            Preferences.getPreferences().load();
            listeners.clear();
            ExtensionRegistry registry = ExtensionRegistry.load(Ide.class.getClassLoader());
            mainWindow = new MainWindow();
            keyStrokeRegistry = new KeyStrokeContextRegistry(mainWindow.getRootPane());
            for (Addin addin : registry.createAddins()) {
                addin.initialize();
            }
            fire(IdeListener::addinsLoaded);
            mainWindow.setVisible(true);
            fire(IdeListener::mainWindowOpened);
            mainWindow.getRootPane().revalidate();
        } catch (Exception e) {
            throw new IllegalStateException("The IDE failed to start", e);
        }
    }

    /** Closes the IDE on the event thread: closes the editors and saves the preferences. */
    public static void shutdown() {
        fire(IdeListener::mainWindowClosing);
        EditorManager.getEditorManager().closeAll();
        Preferences.getPreferences().save();
        mainWindow.dispose();
    }

    private static void fire(BiConsumer<IdeListener, IdeEvent> call) {
        IdeEvent event = new IdeEvent(mainWindow);
        for (IdeListener l : listeners) {
            call.accept(l, event);
        }
    }

    public static void addIdeListener(IdeListener listener) {
        listeners.add(listener);
    }

    public static MainWindow getMainWindow() {
        return mainWindow;
    }

    public static Toolbar getToolbar() {
        return mainWindow.getToolbar();
    }

    public static KeyStrokeContextRegistry getKeyStrokeContextRegistry() {
        return keyStrokeRegistry;
    }

    /** The id of a declared action, or null for an unknown one. */
    public static Integer findCmdID(String actionId) {
        return ExtensionRegistry.getExtensionRegistry().findCmdID(actionId);
    }
}
