// Stand-in for the host IDE's interface of this name: told of a SearchField's searches.
package oracle.javatools.ui.search;

public interface SearchListener {
    void searchPerformed(SearchEvent event);

    void searchCategoryChanged(SearchEvent event);
}
