/*
 * French strings for the search bar, picked by ResourceBundle.getBundle when the locale's language
 * is French. It extends ListResourceBundle directly and defines all fifteen keys. Any key it lacks
 * falls back to the base Bundle through the parent chain.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_fr extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The \' is a plain apostrophe in Java and shows as is through get(), but MessageFormat-based
     * format() would treat a single quote as a quoting character. A space comes before each colon,
     * and the result labels drop the word for found while keeping %d, {0} and {1}.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "Barre de recherche"},
        {"ACTION_NAME", "Recherche globale"},
        {"SEARCH_RESULTS", "Résultats de la recherche"},
        {"SEARCHING_RESULTS", "Recherche..."},
        {"NO_RESULTS", "Aucun résultat n\'a été trouvé"},
        {"SEARCH_PROMPT", "Rechercher"},
        {"SEARCH_RESULTS_LABEL", "Résultats de la recherche"},
        {"SHOW_ALL_ITEM", "Tout afficher"},
        {"CATEGORY_FILTER_LABEL", "&Catégorie :"},
        {"CATEGORY_FILTER_ALL", "<Tout>"},
        {"RESULTS_LABEL", "Résultats : %d"},
        {"RESULTS_LABEL_LIMIT", "Résultats : {0} ({1} affichés)"},
        {"TABLE_COLUMN_NAME", "Nom"},
        {"TABLE_COLUMN_LOCATION", "Emplacement"},
        {"TABLE_COLUMN_KIND", "Catégorie"},        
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
