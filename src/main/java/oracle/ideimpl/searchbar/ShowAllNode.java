package oracle.ideimpl.searchbar;

import javax.swing.Icon;

import oracle.ide.model.Node;
import oracle.javatools.icons.OracleIcons;

/**
 * Node used to open the search results editor.
 */
class ShowAllNode extends Node {

    private static ShowAllNode INSTANCE;
    BaseController controller;

    private ShowAllNode() {
        INSTANCE = this;
        markDirty(false); // will cause Node to not prompt you to save every time you close ide
    }

    /**
     * Lazily creates the single instance; the constructor stores itself in INSTANCE.
     */
    static ShowAllNode getInstance() {
        if (INSTANCE == null)
            new ShowAllNode();
        return INSTANCE;
    }

    void passController(BaseController controller) {
        this.controller = controller;
    }

    /**
     * Hands the controller over once and empties the slot, so each hand-over is taken by one
     * editor only.
     */
    BaseController passController() {
        BaseController c = controller;
        controller = null;
        return c;
    }

    void clearController() {
        controller = null;
    }

    public String getShortLabel() {
        return Bundle.get("SEARCH_RESULTS_LABEL");
    }

    public String getLongLabel() {
        return Bundle.get("SEARCH_RESULTS_LABEL");
    }

    public Icon getIcon() {
        return OracleIcons.getIcon("find.png");
    }




}
