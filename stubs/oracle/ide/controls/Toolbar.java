// Stand-in for the host IDE's class of this name: a tool bar.
package oracle.ide.controls;

import javax.swing.JToolBar;

public class Toolbar extends JToolBar {
    /** The stand-in draws every tool bar alike, so this is ignored. */
    public void setPrimaryViewToolbar(boolean primary) {
    }
}
