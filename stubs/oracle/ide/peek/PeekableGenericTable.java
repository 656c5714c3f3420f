// Stand-in for the host IDE's class of this name: ctrl shift P on the table asks createPeek for the
// selected cell and shows the Peek that comes back under the cell.
package oracle.ide.peek;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import oracle.javatools.ui.table.GenericTable;

public abstract class PeekableGenericTable extends GenericTable {
    protected PeekableGenericTable() {
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ctrl shift P"), "peek");
        getActionMap().put("peek", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedRow();
                int col = getSelectedColumn();
                if (row < 0 || col < 0) {
                    return;
                }
                Peek peek = createPeek(row, col);
                if (peek != null) {
                    Rectangle cell = getCellRect(row, col, true);
                    JPopupMenu popup = new JPopupMenu();
                    popup.add(peek.getContent());
                    popup.show(PeekableGenericTable.this, cell.x, cell.y + cell.height);
                }
            }
        });
    }

    /** The peek for a cell in view coordinates, or null for none. */
    public abstract Peek createPeek(int row, int col);
}
