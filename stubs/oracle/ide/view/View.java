// Stand-in for the host IDE's class of this name: a part of the main window with its own GUI.
package oracle.ide.view;

import java.awt.Component;

public abstract class View {
    public abstract Component getGUI();
}
