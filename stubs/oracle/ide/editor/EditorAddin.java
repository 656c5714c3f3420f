// Stand-in for the host IDE's class of this name: names the editor class for the node classes it
// is registered with.
package oracle.ide.editor;

public abstract class EditorAddin {
    public abstract Class getEditorClass();
}
