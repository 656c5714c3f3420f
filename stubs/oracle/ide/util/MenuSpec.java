// Stand-in for the host IDE's class of this name: the label and icon of a menu item. The stand-in
// has no editor menus, so nothing reads them.
package oracle.ide.util;

import javax.swing.Icon;

public final class MenuSpec {
    public MenuSpec(String label, Icon icon) {
    }
}
