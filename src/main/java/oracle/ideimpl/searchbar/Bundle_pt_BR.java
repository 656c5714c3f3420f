/*
 * Supplies the search bar's Brazilian Portuguese UI text. ResourceBundle.getBundle chooses it for
 * the pt_BR locale by its suffix, before falling back to a pt or base bundle, and the
 * ListResourceBundle base turns getContents into its key lookup.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_pt_BR extends ListResourceBundle
{
  /**
   * Returns the static table itself, so all lookups share one array.
   */
  public Object[][] getContents()
  {
     return contents;
  }


  /**
   * Each row is a key followed by its translation. The %d in RESULTS_LABEL is a String.format
   * placeholder, while RESULTS_LABEL_LIMIT needs MessageFormat to fill {0} and {1}, for example
   * {0}=250 and {1}=100.
   */
  static final Object[][]  contents = 
     {
      { "EXTENSION_NAME",         "Barra de Pesquisa" },
      { "ACTION_NAME",            "Pesquisa Global" },
      { "SEARCH_RESULTS",         "Resultados da Pesquisa" },
      { "SEARCHING_RESULTS",      "Pesquisando..." },
      { "NO_RESULTS",             "Nenhum Resultado Encontrado" },
      { "SEARCH_PROMPT",          "Pesquisar" },
      { "SEARCH_RESULTS_LABEL",   "Resultados da Pesquisa" },
      { "SHOW_ALL_ITEM",          "Mostrar Tudo" },
      { "CATEGORY_FILTER_LABEL",  "&Categoria:" },
      { "CATEGORY_FILTER_ALL",    "<Todos>" },
      { "RESULTS_LABEL",          "Resultados: %d Encontrados" },
      { "RESULTS_LABEL_LIMIT",    "Resultados:  {0} Encontrados ({1} Exibidos)" },
      { "TABLE_COLUMN_NAME",      "Nome" },
      { "TABLE_COLUMN_LOCATION",  "Localização" },
      { "TABLE_COLUMN_KIND",      "Categoria" },
    };

  /**
   * Each constant holds its own key string, so renaming a key means changing both its row above
   * and its constant here.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String ACTION_NAME = "ACTION_NAME";
  public static final String SEARCH_RESULTS = "SEARCH_RESULTS";
  public static final String SEARCHING_RESULTS = "SEARCHING_RESULTS";
  public static final String NO_RESULTS = "NO_RESULTS";
  public static final String SEARCH_PROMPT = "SEARCH_PROMPT";
  public static final String SEARCH_RESULTS_LABEL = "SEARCH_RESULTS_LABEL";
  public static final String SHOW_ALL_ITEM = "SHOW_ALL_ITEM";
  public static final String CATEGORY_FILTER_LABEL = "CATEGORY_FILTER_LABEL";
  public static final String CATEGORY_FILTER_ALL = "CATEGORY_FILTER_ALL";
  public static final String RESULTS_LABEL = "RESULTS_LABEL";
  public static final String RESULTS_LABEL_LIMIT = "RESULTS_LABEL_LIMIT";
  public static final String TABLE_COLUMN_NAME = "TABLE_COLUMN_NAME";
  public static final String TABLE_COLUMN_LOCATION = "TABLE_COLUMN_LOCATION";
  public static final String TABLE_COLUMN_KIND = "TABLE_COLUMN_KIND";

}
