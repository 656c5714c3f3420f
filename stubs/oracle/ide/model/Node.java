// Stand-in for the host IDE's class of this name: a document that an editor opens; its labels and
// icon name the editor's tab.
package oracle.ide.model;

import javax.swing.Icon;

public class Node {
    /** The stand-in saves no documents, so the dirty state is ignored. */
    public void markDirty(boolean dirty) {
    }

    public String getShortLabel() {
        return getClass().getSimpleName();
    }

    public String getLongLabel() {
        return getShortLabel();
    }

    public Icon getIcon() {
        return null;
    }
}
