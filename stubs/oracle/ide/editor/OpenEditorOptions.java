// Stand-in for the host IDE's class of this name: what to open an editor on.
package oracle.ide.editor;

import oracle.ide.Context;

public final class OpenEditorOptions {
    private final Context context;

    public OpenEditorOptions(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
