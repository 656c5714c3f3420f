// Stand-in for the host IDE's class of this name: binds the key strokes of accelerator files, e.g.
// <accelerators><accelerator action="..." keystroke="ctrl shift F"/></accelerators>, in the whole
// main window to their actions' commands.
package oracle.ide.keyboard;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.w3c.dom.Element;

import oracle.ide.ExtensionRegistry;

public final class KeyStrokeContextRegistry {
    private final JComponent root;

    public KeyStrokeContextRegistry(JComponent root) {
        this.root = root;
    }

    public void addAcceleratorDefinitionFile(ClassLoader loader, String path) {
        URL url = loader.getResource(path);
        try {
            if (url == null) {
                throw new IllegalArgumentException("No accelerator file " + path);
            }
            for (Element e : ExtensionRegistry.children(ExtensionRegistry.parse(url))) {
                final String action = e.getAttribute("action");
                root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(e.getAttribute("keystroke")), action);
                root.getActionMap().put(action, new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        try {
                            ExtensionRegistry.getExtensionRegistry().createCommand(action).doit();
                        } catch (ReflectiveOperationException ex) {
                            ExtensionRegistry.getExtensionRegistry().getLogger().log(Level.SEVERE, "Action " + action + " failed", ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ExtensionRegistry.getExtensionRegistry().getLogger().log(Level.SEVERE, "Accelerators not read from " + path, ex);
        }
    }
}
