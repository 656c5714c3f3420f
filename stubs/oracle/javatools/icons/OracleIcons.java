// Stand-in for the host IDE's class of this name: the IDE's icons. The stand-in has no image
// files; every name gives a blank placeholder of a fixed size.
package oracle.javatools.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class OracleIcons {
    private static final Icon PLACEHOLDER = new Icon() {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    private OracleIcons() {
    }

    public static Icon getIcon(String name) {
        return PLACEHOLDER;
    }
}
