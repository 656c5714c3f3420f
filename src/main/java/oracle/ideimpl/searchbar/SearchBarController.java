/*
 * Connects a search field to a popup of search results. Typing non-blank text stops any running
 * search without clearing and starts a new one, which opens the popup; clearing the field or
 * entering blank text stops the search with results cleared and hides the popup. UP and DOWN move
 * the popup selection, ENTER opens the selected result, and ESCAPE sends focus back to the last
 * active view, replacing any earlier bindings for those keys. When the text field loses focus, the
 * popup is hidden and the search is stopped with results cleared.
 */
package oracle.ideimpl.searchbar;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import oracle.ide.Ide;
import oracle.ide.searchbar.Result;
import oracle.ide.view.View;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;

final class SearchBarController extends BaseController {
    public SearchBarController(SearchField searchField,
                               Collection<ProviderReference> providers) {
        super(providers);
        this.searchField = searchField;
        searchField.addSearchListener(new SL());
        // The popup is built before the key bindings are installed, because the UP and DOWN
        // bindings take their actions from it.
        resultContainer = new ResultContainer(searchField,
                                              new ShowAllProvider(this));
        // Activating a result in the popup runs the same action as ENTER, so both paths share one
        // rule for a hidden popup and for opening the selection.
        resultContainer.addActionListener(openResultAction);

        searchField.getTextField().addFocusListener(new FocusListener() {

                public void focusGained(FocusEvent focusEvent) {
                }

                // Any focus loss on the text field closes the popup and clears the results,
                // including focus moved away by ESCAPE or after a result is opened.
                public void focusLost(FocusEvent focusEvent) {
                    hidePopup();
                }
            });
        installSearchFieldKeyboardActions();
    }

    /**
     * The binding uses WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the key fires while focus is on the
     * inner text field rather than on the search field itself.
     */
    private void bindKey(JComponent c, String key, String actionName,
                         Action action) {

        c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
            put(KeyStroke.getKeyStroke(key), actionName);
        c.getActionMap().put(actionName, action);
    }

    /**
     * Entries are removed from both the ancestor and the focused input maps, so no earlier binding
     * for the key can still take effect.
     */
    private void unbindKey(JComponent c, String key) {
        KeyStroke stroke = KeyStroke.getKeyStroke(key);
        c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
            remove(stroke);
        c.getInputMap(JComponent.WHEN_FOCUSED).remove(stroke);
    }

    private void installSearchFieldKeyboardActions() {
        unbindKey(searchField, "UP");
        unbindKey(searchField, "DOWN");
        unbindKey(searchField, "ENTER");
        unbindKey(searchField, "ESCAPE");
        bindKey(searchField, "UP", "selectPreviousRow",
                resultContainer.selectPreviousRowAction());
        bindKey(searchField, "DOWN", "selectNextRow",
                resultContainer.selectNextRowAction());
        bindKey(searchField, "ENTER", "openSelectedAction", openResultAction);
        bindKey(searchField, "ESCAPE", "escapeAction", escapeAction);
    }

    /**
     * This calls the base stopSearch directly, because the override below calls hidePopup again
     * when clearResults is true.
     */
    private void hidePopup() {
        resultContainer.hideResults();
        super.stopSearch(true);
    }

    private void showPopup() {
        resultContainer.showResults(model);
    }

    /**
     * With clearResults true, the base stop runs once here and once more through hidePopup. With
     * false, the popup stays open so that the next startSearch can refill it.
     */
    @Override
    protected void stopSearch(boolean clearResults) {

        super.stopSearch(clearResults);

        if (clearResults)
            hidePopup();
    }

    @Override
    protected void startSearch(String searchText) {
        super.startSearch(searchText);
        showPopup();
    }

    private class SL implements SearchListener {
        public void searchPerformed(SearchEvent se) {
            // For example, text of "   " trims to length 0 and is treated like a clear.
            if (se.isFromClear() || se.getSearchText() == null ||
                se.getSearchText().trim().length() == 0)
                stopSearch(true);
            else {
                // The old search is stopped without clearing before the new one starts, so the
                // popup stays visible from one keystroke to the next.
                stopSearch(false);
                startSearch(se.getSearchText());
            }
        }

        /**
         * A change of category reruns the current text exactly as a new search would.
         */
        public void searchCategoryChanged(SearchEvent se) {
            searchPerformed(se);
        }
    }

    private class OpenResultAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // ENTER on a hidden popup only restarts the search to reopen it, so a stale selection
            // is never opened.
            if (!resultContainer.isShowing()) {
                stopSearch(false);
                startSearch(searchField.getText());
                return;
            }
            Result selection = resultContainer.selection();
            // When the popup is showing but nothing is selected, ENTER does nothing.
            if (selection == null)
                return;
            selection.open();
            searchField.clear();
            transferFocusAfterOpen();
        }

        /**
         * Focus moves only when the search field no longer holds it. If there is no last active
         * view, focus stays where it is.
         */
        private void transferFocusAfterOpen() {

            if (searchField.hasFocus())
                return;

            View lastView = Ide.getMainWindow().getLastActiveView();
            if (lastView == null)
                return;
            lastView.getGUI().requestFocus();
        }

    }

    /**
     * Focus goes back to the last active view, if there is one; the popup then closes through the
     * text field's focusLost handler.
     */
    private class EscapeAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            View lastView = Ide.getMainWindow().getLastActiveView();
            if (lastView != null)
                lastView.getGUI().requestFocus();
        }
    }

    private final ResultContainer resultContainer;
    private final Action openResultAction = new OpenResultAction();
    private final Action escapeAction = new EscapeAction();
    private final SearchField searchField;
}
