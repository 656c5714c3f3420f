/*
 * Shows a SearchField's results in a borderless GhostPalette inside the frame's layered pane,
 * placed just below the field with its right edge on the field's right edge. showResults builds
 * the palette, attaches the panel and a busy-state listener to a ResultModel, shows the palette
 * and starts a 100 ms timer that keeps re-sizing and re-placing it. hideResults undoes all of
 * that. The gp field doubles as the shown flag: it is non-null only between opening and hiding,
 * and the timer, isShowing and hideResults all test it. updateBusy toggles the header throbber on
 * the event thread.
 */
package oracle.ideimpl.searchbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.ide.searchbar.Result;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ghost.GhostPalette;
import oracle.javatools.ui.ghost.UIConstants;
import oracle.javatools.ui.search.SearchField;

class ResultContainer extends JPanel
{
  /**
   * Palette currently holding this panel; set by createGhostPalette and cleared by hideResults, so
   * null means the results are hidden.
   */
  private GhostPalette gp;
  /**
   * Throbber icon in the header, made visible or hidden by updateBusy.
   */
  private JLabel runningLabel;
  private ResultPanel resultPanel;
    
    /** the SearchField we are giving the results for */
    private SearchField searchField;

    /**
     * Model attached by showResults and dropped in hideResults; disconnect dereferences it without
     * a check, so it must be set when that runs.
     */
    private ResultModel model;
    /**
     * Only forwards runningChange to updateBusy; kept in a field so the same instance can be
     * removed from the model later.
     */
    private ResultModel.ResultListener runningListener;
    private Timer repositionTimer;
    
    /**
     * Width bounds used by updateSize; both are 500, so any width that needs rounding ends up
     * capped back to 500.
     */
    private static int MIN_WIDTH = 500;
    private static int MAX_WIDTH = 500;
    
    public ResultContainer(SearchField searchField, ShowAllProvider sap)
    {
        this.searchField = searchField;
        init(sap);
    }
    
    private void init(ShowAllProvider sap)
    {
        setLayout(new BorderLayout());
        this.add(createLabelComponent(), BorderLayout.NORTH);
        putClientProperty(UIConstants.VETO_HIERARCHY_CONVERSION, true);

        resultPanel = new ResultPanel(sap);
        add(resultPanel, BorderLayout.CENTER);
        
        // Each tick runs updateSize before updateLocation, because updateLocation aligns the
        // palette using its current width.
        repositionTimer = new Timer(100, new ActionListener(){
            public void actionPerformed(ActionEvent ae)
            {
                // check if we are hidden, since we may not 
                // have stopped the timer. do stop this time though
                if (gp == null)
                {
                    repositionTimer.stop();
                }
                else
                {
                    updateSize();
                    updateLocation();
                }
            }
        });
        repositionTimer.setRepeats(true);
        // Coalescing merges ticks that pile up while the event thread is busy into one, so a slow
        // repaint does not cause a burst of re-layouts.
        repositionTimer.setCoalesce(true);
    }
    
    
    private JComponent createLabelComponent()
    {
        // Header strip: bold title on the left, throbber on the right, both on the header
        // background colour.
        JPanel p = new JPanel(new BorderLayout(20, 10));
        JLabel searchLabel = new JLabel(Bundle.get("SEARCH_RESULTS"));
        searchLabel.setForeground(UIManager.getColor(
          ColorProvider.HEADER_FOREGROUND));
        searchLabel.setFont(searchLabel.getFont().deriveFont(Font.BOLD));
        searchLabel.setBorder(BorderFactory.createEmptyBorder(2,2,3,0));
        p.add(searchLabel, BorderLayout.WEST);
        // The throbber starts visible; showResults sets its real state through updateBusy.
        runningLabel = new JLabel(OracleIcons.getIcon("throbber.gif"));
        runningLabel.setVisible(true);
        runningLabel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 2));
        
        p.add(runningLabel, BorderLayout.EAST);
        
        p.setBackground(UIManager.getColor(ColorProvider.HEADER_BACKGROUND));
        p.setOpaque(true);
        
        return p;
    }
    
    private GhostPalette createGhostPalette()
    {
        gp = new GhostPalette();
        gp.setResizable(false);
        gp.setMovable(false);
        gp.setReceivesFocus(false);
        gp.setCloseVisible(false);
        gp.setLayout(new BorderLayout());
        gp.getContentPanel().setBackground(
          UIManager.getColor(ColorProvider.BACKGROUND));
        gp.add(this);
        gp.setBorder(new ListBorder());
        // However the palette leaves its parent, ancestorRemoved runs hideResults, so the
        // listeners and the model are detached as well.
        gp.addAncestorListener(new AncestorListener()
        {
            public void ancestorAdded(AncestorEvent ancestorEvent)
            {
            }

            public void ancestorRemoved(AncestorEvent ancestorEvent)
            {
                hideResults();
            }

            public void ancestorMoved(AncestorEvent ancestorEvent)
            {
            }
        });
        return gp;
    }
    
    /**
     * Close the results window and remove all references to it
     * so that it gc's appropriately. Also called when the palette is
     * removed from its ancestor.
     */
    void hideResults()
    {
        if (gp != null)
        {
            // gp is cleared before hidePanel, so a re-entrant hideResults, such as the
            // ancestorRemoved callback firing during hiding, sees null and returns at once.
            GhostPalette expiringGp = gp;
            gp = null;
            // paranoia.. make sure we stop the timer first
            repositionTimer.stop();
            expiringGp.hidePanel();
            // Both listeners come off the model before it is dropped, so later model events no
            // longer reach this panel; resultPanel is then emptied for the next showResults.
            model.removeResultListener(resultPanel);
            model.removeResultListener(runningListener);
            runningListener = null;
            model = null;
            resultPanel.clearResults();
        }
    }

    /**
     * move the window to be beneath the search field.
     */
    void updateLocation()
    {
        // get component location
        Point location = searchField.getLocationOnScreen();
        // The cast requires the field to sit in a JFrame; that frame's layered pane is the
        // coordinate space the palette lives in.
        JFrame frame = (JFrame)SwingUtilities.windowForComponent(searchField);
        
        // place it at the bottom right of the search field
        location.x += searchField.getWidth();
        // Example: a field at screen point (100, 50) that is 200 wide and 20 high gives (300, 71),
        // one pixel below its bottom-right corner; after conversion, a 500-wide palette then moves
        // x left by 500.
        location.y += searchField.getHeight() + 1;
        
        // convert the screen location into layered pane coordinates
        SwingUtilities.convertPointFromScreen(location, frame.getLayeredPane());
        
        // adjust x so right edge of results window is aligned to right edge
        // of search box
        location.x -= gp.getWidth();
        
        // Moving only when the point differs means timer ticks call setLocation only when
        // something actually moved.
        if (!location.equals( gp.getLocation() ))
        {
            gp.setLocation(location);
        }
    }
    

    /**
     * Request resources to be disconnected.
     */
    void disconnect()
    {
        // Unlike hideResults, this leaves the palette, gp and the model field in place and only
        // detaches both listeners.
        model.removeResultListener(resultPanel);
        model.removeResultListener(runningListener);
    }
    
    void showResults(ResultModel model)
    {
        // A new palette is built when none exists or the old one is no longer on screen; otherwise
        // only size and position are refreshed, and the model argument is not used.
        if (gp == null || !gp.isShowing())
        {
            gp = createGhostPalette();
        
            // Sizing comes before placement, since updateLocation subtracts the palette's width.
            updateSize();
            updateLocation();

            this.model = model;
            model.addResultListener(resultPanel);
            // Both the panel and the throbber take the model's current running state here, because
            // a runningChange fired before these listeners were added would not reach them.
            resultPanel.setRunning(model.isRunning());
            updateBusy(model.isRunning());

            // listen for progress show/hide
            runningListener = new ResultModel.ResultListener()
            {
                public void newResults(Collection<Result<?>> results)
                {}
    
                public void clearResults()
                {}
    
                public void runningChange(boolean isRunning)
                {
                    updateBusy(isRunning);
                }
    
                public void deletedResult(Result r)
                {}
    
                public void deletedResults(Collection<Result<?>> rs)
                {}
            };
            model.addResultListener(runningListener);

            // getting a layered pane makes it a lightweight component
            JFrame frame = (JFrame)SwingUtilities.windowForComponent(searchField);
            gp.show(frame.getLayeredPane(), false, false);
            // The timer starts only after the palette is shown; from then on its ticks keep size
            // and place current until hideResults stops it.
            repositionTimer.start();
        }
        else // resizing or new results
        {
            updateSize();
            updateLocation();
        }
    }
    
    /**
     * Overrides Component.isShowing: the answer reflects the palette, not this panel, and is false
     * whenever gp is null.
     */
    public boolean isShowing()
    {
        return gp != null && gp.isShowing();
    }
    
    /**
     * Paints the whole palette background as well as its outline, which is why isBorderOpaque
     * returns true.
     */
    private class ListBorder implements Border
    {
        /**
         * One pixel on the top, left and right leaves room for the drawn outline; the 4 at the
         * bottom adds a strip under the content.
         */
        private Insets i = new Insets(1,1,4,1);
        
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            // fill in the background
            g.setColor(UIManager.getColor(ColorProvider.BACKGROUND));
            g.fillRect(0, 0, c.getWidth()-1, c.getHeight()-1);
            // When the ResultPanel reports an even number of visible lists, zero included, the
            // stripe colour is painted over the plain background.
            if (resultPanel.getListsVisibleCount() % 2 == 0)
            {
                g.setColor(UIManager.getColor(ColorProvider.STRIPE_BACKGROUND));
                g.fillRect(0, 0, c.getWidth()-1, c.getHeight()-1);
            }
            
            // paint a border
            g.setColor(UIManager.getColor(ColorProvider.BORDER));
            g.drawRect(0, 0, c.getWidth()-1, c.getHeight()-1);
        }

        public Insets getBorderInsets(Component c)
        {
            return i;
        }

        public boolean isBorderOpaque()
        {
            return true;
        }
        
    }

    /**
     * We need to dynamically change the size of the results window, to be a multiple of 100px,
     * with a minimum width of 500px.  This method computes the desired size and sets the 
     * ghostpalette accordingly.
     */
    void updateSize()
    {
        // pack sets the palette to its preferred size; the height is then trimmed by 10 pixels
        // before the width rules below apply.
        gp.pack();
        // reduce height, pack does some weird math :(
        gp.setSize(gp.getWidth(), gp.getHeight()-10);
        
        // Example: a packed width of 430 is raised to 500, already a multiple of 100, so the next
        // step leaves it alone.
        if(gp.getWidth() < MIN_WIDTH)
        {
            gp.setSize(MIN_WIDTH, gp.getHeight());
            revalidate();
        }
        // Example: 537 rounds up to (5 + 1) * 100 = 600 and is then capped to MAX_WIDTH, giving
        // 500; a width already on a multiple of 100 skips both the rounding and the cap.
        if(gp.getWidth() % 100 != 0)
        {
            int width = (gp.getWidth() / 100 + 1) * 100;
            // enforce max width
            width = Math.min(MAX_WIDTH, width);
            gp.setSize(width, gp.getHeight());
            revalidate();
        }
    }

    void updateBusy(final boolean isBusy)
    {
        // The label change is posted to the event thread, whatever thread calls this.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                runningLabel.setVisible(isBusy);
                // Passing false back is harmless when the change came from the model:
                // ResultModel.setRunning returns at once if the state is unchanged, so no second
                // runningChange fires.
                if (!isBusy && model != null)
                {
                    model.setRunning(isBusy);
                }
            }
        });
    }
    
    Dimension getPreferredWindowSize()
    {
        return getPreferredSize();
    }




    /**
     * Listeners, row actions and selection are handed straight to resultPanel; this class keeps no
     * state of its own for them.
     */
    public void addActionListener(ActionListener lis)
    {
        resultPanel.addActionListener(lis);
    }

    public void removeActionListener(ActionListener lis)
    {
        resultPanel.removeActionListener(lis);
    }
    
    Action selectNextRowAction()
    {
        return resultPanel.selectNextRowAction();
    }
    
    Action selectPreviousRowAction()
    {
        return resultPanel.selectPreviousRowAction();
    }
    
    
    public Result selection()
    {
        return resultPanel.selection();
    }
    
}
