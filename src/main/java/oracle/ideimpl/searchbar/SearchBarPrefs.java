package oracle.ideimpl.searchbar;

import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * A class whose instances are used to hold the search bar's preferences.
 */
public final class SearchBarPrefs extends HashStructureAdapter {
    /**
     * Returns the search bar preferences for the given collection of
     * preferences.
     *
     * @param prefs Preferences to read from and write to.
     */
    public static SearchBarPrefs getInstance(PropertyStorage prefs) {
        return new SearchBarPrefs(findOrCreate(prefs, DATA_KEY));
    }


    /** Returns the list of names of providers that are disabled. */
    public List getDisabledProviders() {
        ListStructure listStructure =
            _hash.getListStructure(disabledProviderList);
        // A missing list reads as an empty one, and that empty list is not stored.
        if (listStructure == null) {
            listStructure = ListStructure.newInstance();
        }
        // The cast depends on ListStructure implementing List.
        return (List) listStructure;
    }

    /**
     * Sets the list of names of providers that need to be disabled.
     */
    public void setDisabledProviders(final List disabledList) {
        // A new structure replaces the stored one completely, so names that are not passed in are
        // dropped.
        final ListStructure ls = ListStructure.newInstance();
        ls.addAll(disabledList);
        _hash.putListStructure(disabledProviderList, ls);
    }

    ///////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////

    private SearchBarPrefs(HashStructure hash) {
        super(hash);
    }

    /**
     * The key under which this adapter finds or creates its block in the given storage.
     */
    private static final String DATA_KEY =
        "oracle.ideimpl.searchbar.SearchBarPrefs";
    private static final String disabledProviderList = "disabledProviderList";
}
