// Stand-in for the host IDE's class of this name: a table.
package oracle.javatools.ui.table;

import javax.swing.JTable;

public class GenericTable extends JTable {
    /** The stand-in has no column selector, so this is ignored. */
    public void setColumnSelectorAvailable(boolean available) {
    }
}
