/*
 * Supplies the search bar's Simplified Chinese UI text. ResourceBundle.getBundle selects it for
 * the zh_CN locale through the class suffix, and ListResourceBundle builds its lookup from the
 * rows getContents returns.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_zh_CN extends ListResourceBundle
{
  /**
   * Gives the base class the shared static array, not a copy.
   */
  public Object[][] getContents()
  {
     return contents;
  }


  /**
   * Key and text pairs. A key missing here is resolved through a parent bundle, or throws
   * MissingResourceException. RESULTS_LABEL is filled by String.format through %d, and
   * RESULTS_LABEL_LIMIT by MessageFormat through {0} and {1}.
   */
  static final Object[][]  contents = 
     {
      { "EXTENSION_NAME",         "搜索栏" },
      { "ACTION_NAME",            "全局搜索" },
      { "SEARCH_RESULTS",         "搜索结果" },
      { "SEARCHING_RESULTS",      "正在搜索..." },
      { "NO_RESULTS",             "未找到任何结果" },
      { "SEARCH_PROMPT",          "搜索" },
      { "SEARCH_RESULTS_LABEL",   "搜索结果" },
      { "SHOW_ALL_ITEM",          "全部显示" },
      { "CATEGORY_FILTER_LABEL",  "类别(&C):" },
      { "CATEGORY_FILTER_ALL",    "<全部>" },
      { "RESULTS_LABEL",          "结果: 找到 %d" },
      { "RESULTS_LABEL_LIMIT",    "结果: 找到 {0} (已显示 {1})" },
      { "TABLE_COLUMN_NAME",      "名称" },
      { "TABLE_COLUMN_LOCATION",  "位置" },
      { "TABLE_COLUMN_KIND",      "类别" },
    };

  /**
   * The constants equal their keys, so code can refer to messages by field name. A new message
   * needs a matching row and constant.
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
