// Stand-in for the host IDE's class of this name: a table cell renderer.
package oracle.javatools.controls.nicetable;

import javax.swing.table.DefaultTableCellRenderer;

public class NiceTableCellRenderer extends DefaultTableCellRenderer {
}
