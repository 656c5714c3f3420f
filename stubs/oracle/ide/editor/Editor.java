// Stand-in for the host IDE's class of this name: a view in a tab of the editor area.
package oracle.ide.editor;

import oracle.ide.help.HelpInfo;
import oracle.ide.view.View;

public abstract class Editor extends View {
    public abstract void open();

    /** The stand-in's editor area has no per-editor settings, so attributes are ignored. */
    public void setEditorAttribute(String name, Object value) {
    }

    /** The editor's GUI holds its tool bar, so this is ignored. */
    public void setToolbarVisible(boolean visible) {
    }

    /** The help topic for F1 in the editor, none by default. */
    public HelpInfo getHelpInfo() {
        return null;
    }

    /** Selects the editor's tab and makes it the current editor and the last active view. */
    public void activate() {
        EditorManager.getEditorManager().activated(this);
    }

    /** Removes the editor's tab. */
    public void close() {
        EditorManager.getEditorManager().closed(this);
    }
}
