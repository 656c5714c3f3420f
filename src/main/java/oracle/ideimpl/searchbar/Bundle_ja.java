/*
 * Supplies the search bar's Japanese UI text. ResourceBundle.getBundle picks it for a Japanese
 * locale by its _ja suffix, and the ListResourceBundle base calls getContents to build its key
 * lookup.
 */
package oracle.ideimpl.searchbar;

import java.util.ListResourceBundle;

public class Bundle_ja extends ListResourceBundle
{
  /**
   * Returns the static table itself, not a copy, so every lookup through this bundle reads the
   * same rows.
   */
  public Object[][] getContents()
  {
     return contents;
  }


  /**
   * Each row pairs a key with its text. A key missing here falls back to a parent bundle, or
   * throws MissingResourceException if none has it. RESULTS_LABEL takes a %d placeholder for
   * String.format, while RESULTS_LABEL_LIMIT takes MessageFormat indexes {0} and {1}.
   */
  static final Object[][] contents = 
     {
      { "EXTENSION_NAME",         "検索バー" },
      { "ACTION_NAME",            "グローバル検索" },
      { "SEARCH_RESULTS",         "検索結果" },
      { "SEARCHING_RESULTS",      "検索中..." },
      { "NO_RESULTS",             "結果が見つかりません" },
      { "SEARCH_PROMPT",          "検索" },
      { "SEARCH_RESULTS_LABEL",   "検索結果" },
      { "SHOW_ALL_ITEM",          "すべて表示" },
      { "CATEGORY_FILTER_LABEL",  "カテゴリ(&C):" },
      { "CATEGORY_FILTER_ALL",    "<すべて>" },
      { "RESULTS_LABEL",          "結果: %dが見つかりました" },
      { "RESULTS_LABEL_LIMIT",    "結果: {0}が見つかりました({1}が表示されました)" },
      { "TABLE_COLUMN_NAME",      "名前" },
      { "TABLE_COLUMN_LOCATION",  "場所" },
      { "TABLE_COLUMN_KIND",      "カテゴリ" },
    };

  /**
   * Each constant's value equals its key, so adding a message means adding both a row above and a
   * constant here, spelled the same.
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
