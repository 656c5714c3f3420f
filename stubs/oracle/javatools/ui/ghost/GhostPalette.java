// Stand-in for the host IDE's class of this name: a panel that floats in the popup layer of a
// window's layered pane and never takes the focus.
package oracle.javatools.ui.ghost;

import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class GhostPalette extends JPanel {
    public GhostPalette() {
        setFocusable(false);
    }

    /** The stand-in's palette has no frame to drag or resize, so this is ignored. */
    public void setResizable(boolean resizable) {
    }

    /** The stand-in's palette has no frame to drag or resize, so this is ignored. */
    public void setMovable(boolean movable) {
    }

    public void setReceivesFocus(boolean receivesFocus) {
        setFocusable(receivesFocus);
    }

    /** The stand-in's palette has no close button, so this is ignored. */
    public void setCloseVisible(boolean visible) {
    }

    /** The palette holds its content itself. */
    public JPanel getContentPanel() {
        return this;
    }

    public void show(JLayeredPane pane, boolean animate, boolean fade) {
        pane.add(this, JLayeredPane.POPUP_LAYER);
        setVisible(true);
        revalidate();
        repaint();
    }

    public void pack() {
        setSize(getPreferredSize());
        validate();
    }

    public void hidePanel() {
        Container parent = getParent();
        if (parent != null) {
            parent.remove(this);
            parent.repaint(getX(), getY(), getWidth(), getHeight());
        }
    }
}
