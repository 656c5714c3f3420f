/*
 * Publishes the search bar's colors as UIManager entries under GlobalSearch.* keys, so rendering
 * code can read them by key. updateUIManager writes all eight keys. It uses fixed colors when the
 * Oracle look and feel runs the fusionblue theme, and otherwise copies the current look and feel's
 * Label and List colors. The values are captured at call time, so a later theme or look-and-feel
 * change shows only after updateUIManager runs again.
 */
package oracle.ideimpl.searchbar;

import java.awt.Color;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import oracle.bali.ewt.olaf2.OracleLookAndFeel;
import oracle.javatools.ui.themes.Theme;
import oracle.javatools.ui.themes.Themes;

/*
 * Does this belong somewhere common?
 */
class ColorProvider
{
  /**
   * The UIManager keys written by updateUIManager. They are plain static fields, not final, so
   * reassigning one changes which key is written and read from then on.
   */
  static String HEADER_BACKGROUND      = "GlobalSearch.header.background";
  static String HEADER_FOREGROUND      = "GlobalSearch.header.foreground";
  static String PROVIDER_FOREGROUND    = "GlobalSearch.provider.foreground";
  static String BACKGROUND             = "GlobalSearch.background";
  static String FOREGROUND             = "GlobalSearch.foreground";
  static String BORDER                 = "GlobalSearch.border.foreground";
  static String LOCATION_FOREGROUND    = "GlobalSearch.location.foreground";
  static String STRIPE_BACKGROUND      = "GlobalSearch.stripe.background";

  /**
   * True only when the Oracle look and feel is installed and the active theme's id is exactly
   * fusionblue. A null theme gives false, which selects the derived colors.
   */
  private static boolean isFusionLAF()
  {
    LookAndFeel laf = UIManager.getLookAndFeel();
    Theme theme = Themes.getActiveTheme();
    return laf instanceof OracleLookAndFeel &&
           theme != null &&
           "fusionblue".equals(theme.getId());
  }

  /**
   * Must run before components read the GlobalSearch keys, since no other code shown here fills
   * them.
   */
  static void updateUIManager()
  {
    // Fixed colors for the FusionBlue theme, otherwise derived from the
    // current look and feel's label and list colors.
    if (isFusionLAF())
    {
      UIManager.put(HEADER_BACKGROUND, new Color(209, 209, 209));
      UIManager.put(HEADER_FOREGROUND, Color.BLACK);
      UIManager.put(PROVIDER_FOREGROUND, new Color(49, 106, 196));
      UIManager.put(BACKGROUND, Color.WHITE);
      UIManager.put(FOREGROUND, Color.BLACK);
      UIManager.put(LOCATION_FOREGROUND, new Color(102, 102, 102));
      UIManager.put(BORDER, new Color(153, 153, 153));
      UIManager.put(STRIPE_BACKGROUND, new Color(240, 240, 240));
    }
    else
    {
      // Here the provider, location, border and foreground colors all reuse Label.foreground, and
      // the stripe shares List.background with the main background, so alternate rows look the
      // same. If the look and feel lacks a Label or List key, the value stored is null.
      UIManager.put(HEADER_BACKGROUND, 
                    UIManager.getColor("Label.background"));
      UIManager.put(HEADER_FOREGROUND, 
                    UIManager.getColor("Label.foreground"));
      UIManager.put(PROVIDER_FOREGROUND, 
                    UIManager.getColor("Label.foreground"));
      UIManager.put(BACKGROUND, 
                    UIManager.getColor("List.background"));
      UIManager.put(FOREGROUND, 
                    UIManager.getColor("Label.foreground"));
      UIManager.put(LOCATION_FOREGROUND, 
                    UIManager.getColor("Label.foreground"));
      UIManager.put(BORDER, 
                    UIManager.getColor("Label.foreground"));
      UIManager.put(STRIPE_BACKGROUND, 
                    UIManager.getColor("List.background"));
    }
  }
}
