package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

/** A locale bundle for the tests that leaves out every key but one. */
public class Bundle_eo extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        // Every other key falls through to the parent bundle.
        return new Object[][] { { "SHOW_ALL_ITEM", "Montri Ĉion" } };
    }
}
