/*
 * Keeps every result in a synchronized list and shows a JList only the highest-ranked few, at most
 * maxVisibleResults (7 unless changed), in WeightComparator order. add only stores a result. The
 * visible rows change only when updateVisibleModel runs, which clear, remove and
 * setMaxVisibleCount call themselves.
 */
package oracle.ideimpl.searchbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;

import oracle.ide.searchbar.Result;

final class ResultListModel extends AbstractListModel
{
  private int maxVisibleResults = 7;
  private final List<Result> allResults = Collections.synchronizedList(
          new ArrayList<Result>() );
  /**
   * Rebuilt from scratch by updateVisibleModel; it is the only list the JList reads.
   */
  private final List<Result> visibleModel = new ArrayList<Result>();
  private final Comparator<Result> resultComparator = new WeightComparator();

  void clear()
  {
    allResults.clear();
    updateVisibleModel();
  }

  /**
   * Results already present by equals are skipped; no list event fires here, so the caller must
   * run updateVisibleModel before new results appear.
   */
  void add( Result result )
  {
    if( !allResults.contains( result ) )
    {
      allResults.add( result );
    }
  }

  boolean remove( Result result )
  {
    int sIdx = allResults.indexOf( result );
    if( sIdx != -1 )
    {
      allResults.remove( result );
      // If the result was visible, its row is removed and reported first; updateVisibleModel then
      // refills the gap from the remaining results.
      sIdx = visibleModel.indexOf( result );
      if( sIdx != -1 )
      {
        visibleModel.remove( result );
        fireIntervalRemoved( this, sIdx, sIdx );
      }

      // it may be possible that a new item to replace the
      // removed item has to be added into the visible model from
      // allResults
      updateVisibleModel();

      return true;
    }

    return false;
  }

  public int getSize()
  {
    return visibleModel.size();
  }

  public Object getElementAt( int i )
  {
    // An index past the visible rows gives null instead of an exception.
    if( i >= visibleModel.size() )
    {
      return null;
    }

    return visibleModel.get( i );
  }

  Result resultAt( int i )
  {
    if( i >= visibleModel.size() )
    {
      return null;
    }

    return visibleModel.get( i );
  }

  Result[] getAllResults()
  {
    return allResults.toArray( new Result[allResults.size()] );
  }

  int getTotalSize()
  {
    return allResults.size();
  }

  void setMaxVisibleCount( int newCount )
  {
    if( newCount != maxVisibleResults )
    {
      maxVisibleResults = newCount;
      updateVisibleModel();
    }
  }

  int getMaxVisibleCount()
  {
    return maxVisibleResults;
  }

  void updateVisibleModel()
  {
    // Sorting a copy leaves allResults in insertion order.
    List<Result> copy = new ArrayList<Result>( allResults );
    Collections.sort( copy, resultComparator );
    int oldSize = visibleModel.size();
    visibleModel.clear();
    visibleModel.addAll( copy.subList( 0,
                                       Math.min( maxVisibleResults, copy.size() ) ) );

    int newSize = visibleModel.size();
    if( newSize > 0 )
    {
      // A non-empty list reports its whole new range as changed.
      fireContentsChanged( this, 0, visibleModel.size() - 1 );
    }
    else if( oldSize > 0 )
    {
      // the list has emptied: its rows are removed, or it would go on showing them
      fireIntervalRemoved( this, 0, oldSize - 1 );
    }
  }

  /**
   * Sorted by descending weight
   */
  private class WeightComparator implements Comparator<Result>
  {
    /**
     * Example: compare(weight 9, weight 5) gives 5 - 9 = -4, so the heavier result sorts first;
     * equal weights fall back to displayText ascending, then to location only when both locations
     * are non-null, otherwise the pair stays equal.
     */
    public int compare(Result o1, Result o2)
    {
      // descending sort by weight
      int result = o2.weight() - o1.weight();

      if (result == 0)
      {
        // weight is equal, so check displayText
        result = o1.displayText().compareTo(o2.displayText());

        if (result == 0)
        {
          // further, check location (if exists)
          String l1 = o1.displayLocation();
          String l2 = o2.displayLocation();

          if( l1 != null && l2 != null)
          {
            result = l1.compareTo( l2 );
          }
        }
      }

      return result;
    }
  }
}
