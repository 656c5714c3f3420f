/*
 * Stands for every category at once: it heads the editor's category combo, searches nothing
 * itself, and builds the show-all result whose opening moves the current search into the results
 * editor.
 */
package oracle.ideimpl.searchbar;

import oracle.ide.Context;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.searchbar.ResultContext;

class ShowAllProvider extends Provider {

    private BaseController controller;

    ShowAllProvider(BaseController controller) {
        this.controller = controller;
    }


    Result createShowAllResult(ResultPanel resultPanel) {
        return new Result.ResultBuilder(this, resultPanel).displayText(Bundle.get("SHOW_ALL_ITEM")).build();
    }

    @Override
    public String name() {
        return null;
    }



    @Override
    public void open(Result result) {
        ShowAllNode showAllNode = ShowAllNode.getInstance();

        // The node keeps this copy until ShowAllEditor takes it in getGUI or updateContents; the
        // original controller is then disconnected.
        BaseController bc = new BaseController(controller);
        controller.disconnect();
        showAllNode.passController(bc);
        EditorManager edMan = EditorManager.getEditorManager();
        // A results editor already in front takes the copy at once; otherwise opening the node's
        // editor builds its UI, which takes it.
        if (edMan.getCurrentEditor() instanceof ShowAllEditor) {
            ((ShowAllEditor) edMan.getCurrentEditor()).updateContents();
        }
        else {
            Context context = Context.newIdeContext(showAllNode);
            OpenEditorOptions options = new OpenEditorOptions(context);
            EditorManager.getEditorManager().openEditor(options);
        }
    }



    @Override
    public void search(String searchText, ResultContext context) {
        // Contributes no results.
        return;
    }
}
