// Stand-in for the host IDE's interface of this name: marks a table model for its tables; the
// stand-in's tables ask nothing of it.
package oracle.javatools.controls.nicetable;

public interface NiceTableModel {
}
