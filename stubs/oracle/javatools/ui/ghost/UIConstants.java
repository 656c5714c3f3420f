// Stand-in for the host IDE's class of this name: client property keys.
package oracle.javatools.ui.ghost;

public final class UIConstants {
    public static final String VETO_HIERARCHY_CONVERSION = "vetoHierarchyConversion";

    private UIConstants() {
    }
}
