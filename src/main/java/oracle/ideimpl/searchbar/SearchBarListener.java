/*
 * Implements both search callbacks with empty bodies, so every event it receives is ignored.
 */
package oracle.ideimpl.searchbar;

import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchListener;

final class SearchBarListener implements SearchListener {
    public void searchPerformed(SearchEvent se) {
    }

    public void searchCategoryChanged(SearchEvent se) {
    }    
}
