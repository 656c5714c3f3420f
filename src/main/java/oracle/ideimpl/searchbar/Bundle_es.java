/*
 * Spanish strings for the search bar, picked by ResourceBundle.getBundle when the locale's
 * language is Spanish. It extends ListResourceBundle directly and so repeats all fifteen keys. Any
 * key it lacks falls back to the base Bundle through the parent chain.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_es extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The accented letters are written directly, so the source must be compiled with the encoding
     * it is saved in; the %d, {0} and {1} placeholders keep their base meaning.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "Barra de Búsqueda"},
        {"ACTION_NAME", "Búsqueda Global"},
        {"SEARCH_RESULTS", "Resultados de la Búsqueda"},
        {"SEARCHING_RESULTS", "Buscando..."},
        {"NO_RESULTS", "No se ha encontrado ningún resultado"},
        {"SEARCH_PROMPT", "Buscar"},
        {"SEARCH_RESULTS_LABEL", "Resultados de la Búsqueda"},
        {"SHOW_ALL_ITEM", "Mostrar Todo"},
        {"CATEGORY_FILTER_LABEL", "&Categoría:"},
        {"CATEGORY_FILTER_ALL", "<Todo>"},
        {"RESULTS_LABEL", "Resultados: %d Encontrados"},
        {"RESULTS_LABEL_LIMIT", "Resultados: {0} Encontrados ({1} Mostrados)"},
        {"TABLE_COLUMN_NAME", "Nombre"},
        {"TABLE_COLUMN_LOCATION", "Ubicación"},
        {"TABLE_COLUMN_KIND", "Categoría"},        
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
