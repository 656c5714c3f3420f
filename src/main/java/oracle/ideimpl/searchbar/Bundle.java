/*
 * Holds the default English strings for the search bar, plus static helpers that look them up
 * through the locale-aware bundle named oracle.ideimpl.searchbar.Bundle. getBundle loads that
 * bundle once and caches it, so the locale in force at the first call decides which subclass (such
 * as Bundle_de) answers every later lookup. Keys the chosen bundle lacks fall back to this class's
 * contents through the standard parent chain.
 */
package oracle.ideimpl.searchbar;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class Bundle extends ListResourceBundle {

    private static ResourceBundle instance = null;

    /**
     * Returns a {@link ResourceBundle} containing strings for localizing
     * 
     * @return {@link ResourceBundle} containing strings for localizing
     */    
    public static final ResourceBundle getBundle() {
        if (instance == null) {
            instance =
                ResourceBundle.getBundle("oracle.ideimpl.searchbar.Bundle");
        }

        return instance;
    }
    
    public static String get(String key) {
        // Throws MissingResourceException for a key that no bundle in the chain defines.
        return getBundle().getString(key);
    }
    
    public static String res(String key) {
        return get(key);
    }
    
    public static String format(String key, Object... arguments) {
        // Fills MessageFormat placeholders: format(RESULTS_LABEL_LIMIT, 1200, 100) in an English
        // locale gives "Results: 1,200 Found (100 Displayed)", because numbers are grouped.
        // RESULTS_LABEL uses %d, which MessageFormat leaves as it is, so that string needs
        // String.format instead.
        return MessageFormat.format(get(key), arguments);
    }

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Key and value pairs; each locale subclass uses these same keys, and its translations keep
     * the {0}, {1} and %d placeholders.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "Search Bar"},
        {"ACTION_NAME", "Global Search"},
        {"SEARCH_RESULTS", "Search Results"},
        {"SEARCHING_RESULTS", "Searching..."},
        {"NO_RESULTS", "No Results Found"},
        {"SEARCH_PROMPT", "Search"},
        {"SEARCH_RESULTS_LABEL", "Search Results"},
        {"SHOW_ALL_ITEM", "Show All"},
        {"CATEGORY_FILTER_LABEL", "&Category:"},
        {"CATEGORY_FILTER_ALL", "<All>"},
        {"RESULTS_LABEL", "Results: %d Found"},
        {"RESULTS_LABEL_LIMIT", "Results: {0} Found ({1} Displayed)"},        
        {"TABLE_COLUMN_NAME", "Name"},
        {"TABLE_COLUMN_LOCATION", "Location"},
        {"TABLE_COLUMN_KIND", "Category"},
    };
    
    /**
     * Key names for get and format; each constant's value equals its own name.
     */
    public final static String EXTENSION_NAME = "EXTENSION_NAME";
    public final static String ACTION_NAME = "ACTION_NAME";
    public final static String SEARCH_RESULTS = "SEARCH_RESULTS";
    public final static String SEARCHING_RESULTS = "SEARCHING_RESULTS";
    public final static String NO_RESULTS = "NO_RESULTS";
    public final static String SEARCH_PROMPT = "SEARCH_PROMPT";
    public final static String SEARCH_RESULTS_LABEL = "SEARCH_RESULTS_LABEL";
    public final static String SHOW_ALL_ITEM = "SHOW_ALL_ITEM";
    public final static String CATEGORY_FILTER_LABEL = "CATEGORY_FILTER_LABEL";
    public final static String CATEGORY_FILTER_ALL = "CATEGORY_FILTER_ALL";
    public final static String RESULTS_LABEL = "RESULTS_LABEL";
    public final static String RESULTS_LABEL_LIMIT = "RESULTS_LABEL_LIMIT";
    public final static String TABLE_COLUMN_NAME = "TABLE_COLUMN_NAME";
    public final static String TABLE_COLUMN_LOCATION = "TABLE_COLUMN_LOCATION";
    public final static String TABLE_COLUMN_KIND = "TABLE_COLUMN_KIND";
}
