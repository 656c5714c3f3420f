// Stand-in for the host IDE's class of this name: a search asked for in a SearchField.
package oracle.javatools.ui.search;

import java.util.EventObject;

public class SearchEvent extends EventObject {
    public enum Direction {
        FORWARD
    }

    private final String searchText;
    private final boolean fromClear;

    public SearchEvent(Object source, String searchText, boolean fromClear) {
        super(source);
        this.searchText = searchText;
        this.fromClear = fromClear;
    }

    public String getSearchText() {
        return searchText;
    }

    /** True when the field was cleared. */
    public boolean isFromClear() {
        return fromClear;
    }
}
