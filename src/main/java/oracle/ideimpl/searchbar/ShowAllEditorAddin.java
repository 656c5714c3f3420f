package oracle.ideimpl.searchbar;

import oracle.ide.editor.EditorAddin;
import oracle.ide.util.MenuSpec;
import oracle.javatools.icons.OracleIcons;

/**
 * Editor addin for the search results editor.
 */
class ShowAllEditorAddin extends EditorAddin {

    /**
     * controls which Editor is loaded when a Node is opened
     */
    public Class getEditorClass() {
        return ShowAllEditor.class;
    }

    public MenuSpec getMenuSpecification() {
        return new MenuSpec(null, OracleIcons.getIcon("find.png"));
    }


    /**
     * The results view is not reopened when the IDE starts.
     */
    public boolean restoreAtStartup() {
        return false;
    }

    public boolean isDuplicable() {
        return false;
    }
}
