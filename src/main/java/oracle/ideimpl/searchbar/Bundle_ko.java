/*
 * Supplies the search bar's Korean UI text. ResourceBundle.getBundle selects it for a Korean
 * locale by its _ko suffix, and the base ListResourceBundle builds its lookup from getContents.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_ko extends ListResourceBundle
{
  /**
   * Hands back the shared static array directly rather than a copy.
   */
  public Object[][] getContents()
  {
     return contents;
  }


  /**
   * Rows are key and text pairs. Keys must match the constants below, or lookups fall through to a
   * parent bundle. Format RESULTS_LABEL with String.format because of its %d, and
   * RESULTS_LABEL_LIMIT with MessageFormat because of {0} and {1}.
   */
  static final Object[][]  contents = 
     {
      { "EXTENSION_NAME",         "검색 도구 모음" },
      { "ACTION_NAME",            "전역 검색" },
      { "SEARCH_RESULTS",         "검색 결과" },
      { "SEARCHING_RESULTS",      "검색 중..." },
      { "NO_RESULTS",             "결과를 찾을 수 없음" },
      { "SEARCH_PROMPT",          "검색" },
      { "SEARCH_RESULTS_LABEL",   "검색 결과" },
      { "SHOW_ALL_ITEM",          "모두 표시" },
      { "CATEGORY_FILTER_LABEL",  "범주(&C):" },
      { "CATEGORY_FILTER_ALL",    "<모두>" },
      { "RESULTS_LABEL",          "결과: %d 찾음" },
      { "RESULTS_LABEL_LIMIT",    "결과: {0} 찾음 ({1} 표시됨)" },
      { "TABLE_COLUMN_NAME",      "이름" },
      { "TABLE_COLUMN_LOCATION",  "위치" },
      { "TABLE_COLUMN_KIND",      "범주" },
    };

  /**
   * Constant values repeat the keys exactly, so callers can name a message without typing its
   * string, and a new message needs both a row and a constant.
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
