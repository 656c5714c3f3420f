/*
 * German strings for the search bar, picked by ResourceBundle.getBundle when the locale's language
 * is German. It extends ListResourceBundle directly, so it defines the same fifteen keys itself.
 * Any key left out falls back to the base Bundle through the parent chain.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_de extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Placeholders stay as in the base: %d in RESULTS_LABEL, and in RESULTS_LABEL_LIMIT {0} for
     * the total and {1} for the displayed count; the ampersand moves to the letter that starts the
     * German word.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "Suchleiste"},
        {"ACTION_NAME", "Globale Suche"},
        {"SEARCH_RESULTS", "Suchergebnisse"},
        {"SEARCHING_RESULTS", "Suchen..."},
        {"NO_RESULTS", "Keine Ergebnisse gefunden"},
        {"SEARCH_PROMPT", "Suchen"},
        {"SEARCH_RESULTS_LABEL", "Suchergebnisse"},
        {"SHOW_ALL_ITEM", "Alle anzeigen"},
        {"CATEGORY_FILTER_LABEL", "&Kategorie:"},
        {"CATEGORY_FILTER_ALL", "<Alle>"},
        {"RESULTS_LABEL", "Ergebnisse: %d gefunden"},
        {"RESULTS_LABEL_LIMIT", "Ergebnisse: {0} gefunden ({1} angezeigt)"},
        {"TABLE_COLUMN_NAME", "Name"},
        {"TABLE_COLUMN_LOCATION", "Speicherort"},
        {"TABLE_COLUMN_KIND", "Kategorie"},        
    };
    
    /**
     * Key constants with the same values as in Bundle, so lookups through Bundle.get work with
     * either set.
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
