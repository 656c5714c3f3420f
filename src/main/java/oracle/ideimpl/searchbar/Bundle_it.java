/*
 * Italian strings for the search bar, picked by ResourceBundle.getBundle when the locale's
 * language is Italian. It extends ListResourceBundle directly and defines all fifteen keys. Any
 * key it lacks falls back to the base Bundle through the parent chain.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_it extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * "trovato/i" covers both one and many results, since the count does not choose a word form;
     * %d, {0} and {1} keep their base meaning.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "Barra di ricerca"},
        {"ACTION_NAME", "Ricerca globale"},
        {"SEARCH_RESULTS", "Risultati della ricerca"},
        {"SEARCHING_RESULTS", "Ricerca in corso..."},
        {"NO_RESULTS", "Nessun risultato trovato"},
        {"SEARCH_PROMPT", "Cerca"},
        {"SEARCH_RESULTS_LABEL", "Risultati della ricerca"},
        {"SHOW_ALL_ITEM", "Mostra tutto"},
        {"CATEGORY_FILTER_LABEL", "&Categoria:"},
        {"CATEGORY_FILTER_ALL", "<Tutto>"},
        {"RESULTS_LABEL", "Risultati: %d trovato/i"},
        {"RESULTS_LABEL_LIMIT", "Risultati: {0} trovato/i ({1} visualizzato/i)"},
        {"TABLE_COLUMN_NAME", "Nome"},
        {"TABLE_COLUMN_LOCATION", "Posizione"},
        {"TABLE_COLUMN_KIND", "Categoria"},        
    };
    
    /**
     * Same key names and values as in Bundle; lookups go through Bundle's helpers with either set.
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
