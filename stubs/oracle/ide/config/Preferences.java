// Stand-in for the host IDE's class of this name: the IDE's preferences, kept in a file under
// user.home from one start to the next.
package oracle.ide.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public final class Preferences implements PropertyStorage {
    private static final Preferences INSTANCE = new Preferences();
    private HashStructure properties = HashStructure.newInstance();

    private Preferences() {
    }

    public static Preferences getPreferences() {
        return INSTANCE;
    }

    @Override
    public HashStructure getProperties() {
        return properties;
    }

    /** Reads the file that save wrote; without one the preferences start empty. */
    public void load() {
        properties = HashStructure.newInstance();
        File file = file();
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                properties = (HashStructure) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                Logger.getLogger("oracle.ide.config").log(Level.WARNING, "Unreadable preferences " + file, e);
            }
        }
    }

    public void save() {
        File file = file();
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(properties);
        } catch (IOException e) {
            Logger.getLogger("oracle.ide.config").log(Level.WARNING, "Preferences not saved to " + file, e);
        }
    }

    /**
     * This stub keeps a serialized object file under user.home. The IDE itself keeps its
     * preferences as XML in its system directory.
     */
    private static File file() {
        return new File(System.getProperty("user.home"), ".standin-ide/preferences.ser");
    }
}
