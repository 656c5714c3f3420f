/*
 * Renders every result row with one shared panel: a name label with the result's text and icon,
 * followed by a smaller location label. Colours follow the selection state. JList paints the
 * returned component once per cell, so each call resets the labels and colours before painting.
 */
package oracle.ideimpl.searchbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import oracle.ide.searchbar.Result;

final class ResultListRenderer extends JPanel implements ListCellRenderer
{
  private JLabel name = new JLabel();
  private JLabel location = new JLabel();

  private static ResultListRenderer INSTANCE =
    new ResultListRenderer();

  private ResultListRenderer()
  {
    super();
    name.setBorder( BorderFactory.createEmptyBorder( 1, 2, 1, 0 ) );
    // Location text is drawn at 10 points, smaller than the name.
    location.setFont( location.getFont().deriveFont( 10f ) );
    this.setLayout( new BorderLayout() );
    add( name, BorderLayout.LINE_START );
    add( location, BorderLayout.CENTER );
  }

  public static ResultListRenderer getInstance()
  {
    return INSTANCE;
  }

  public Component getListCellRendererComponent( JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus )
  {
    if( value instanceof Result )
    {
      Result result = (Result)value;
      name.setText( result.displayText() );
      name.setIcon( result.displayIcon() );
      String loc = result.displayLocation();

      // A null or empty location shows nothing; any other value gets a " - " prefix, so "src"
      // shows as " - src".
      if( loc != null &&
          loc.length() > 0 )
      {
        location.setText( " - " + loc );
      }
      else
      {
        location.setText( "" );
      }

      // Results whose provider is a ShowAllProvider get a bold name, which sets that row apart
      // from ordinary results.
      name.setFont( result.provider() instanceof ShowAllProvider? UIManager.getFont( "Label.font" ).deriveFont( Font.BOLD ) : UIManager.getFont( "Label.font" ) );
    }


    // Unselected rows stay non-opaque, so whatever is painted behind the cell shows through; only
    // the selected row fills with the selection colour.
    setOpaque( isSelected );
    setBackground( isSelected ? list.getSelectionBackground() : list.getBackground() );
    name.setForeground( isSelected ? list.getSelectionForeground() : UIManager.getColor( "Label.foreground" ) );
    location.setForeground( isSelected ? list.getSelectionForeground() : UIManager.getColor(
      ColorProvider.LOCATION_FOREGROUND ) );
    return this;
  }

}
