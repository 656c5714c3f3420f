package oracle.ideimpl.searchbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;

/**
 * Collects results from providers. New results wait in a pending list and are moved into results
 * in batches every PENDING_INT ms, with one event per batch.
 */
class ResultModel
{
    /** The results */
    private List<Result<?>> results = new ArrayList<Result<?>>();
    private List<Result<?>> pendingResults = new ArrayList<Result<?>>();

    /** listeners, notified as things change */
    private List<ResultListener> resultListeners = new ArrayList<ResultListener>();
    /** is this model still being fed from a running executor */
    private boolean isRunning = false;
    /** timer for updating pending results */
    private Timer pendingTimer;
    /** time between results going from pending -> results */
    private static int PENDING_INT = 500;
    /** max number of results kept in the model */
    static int SOFT_LIMIT = 1000;
    
    /**
     * Per-provider counts include results dropped at SOFT_LIMIT, so the counts can exceed the
     * number stored.
     */
    private Map<Provider, Integer> providerCountMap = new HashMap<Provider, Integer>();

    ResultModel()
    {
        // Repeats until setRunning(false) stops it. add restarts it.
        pendingTimer = new Timer(PENDING_INT, new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                addPendingResults();
            }
        });
        pendingTimer.setCoalesce(true);
        pendingTimer.setRepeats(true);
    }
    
    int getTotalResultCount()
    {
        int totalCount = 0;
        for ( Integer i : providerCountMap.values() )
        {
            totalCount += i;
        }
        
        return totalCount;
    }
    
    int getCountForProvider( Provider provider )
    {
        Integer count = providerCountMap.get( provider );
        if ( count == null )
        {
            count = 0;
        }
        
        return count;
    }
    
    /**
     * Listeners do not hear of the result here. It reaches them in the next timer batch, and
     * duplicates are filtered only then.
     */
    public void add(final Result<?> result)
    {
        // always add to the pending list
        pendingResults.add(result);
        
        // start the timer if needed.
        if (!pendingTimer.isRunning())
        {
            pendingTimer.start();
        }
    }
    
    /**
     * called periodically to add pending results to results.
     */
    private void addPendingResults()
    {
        if (pendingResults.size() > 0)
        {
            Collection<Result<?>> addedResults = new ArrayList<Result<?>>();
            
            for (Result<?> r : pendingResults)
            {
                if (!results.contains(r))
                {
                    // add to the collection of results if we're below the limit.
                    // this does not apply to count.
                    if (results.size() < SOFT_LIMIT)
                    {
                        results.add(r);
                        addedResults.add(r);
                    }
                    
                    // add into the count map
                    int count = getCountForProvider(r.provider());
                    providerCountMap.put(r.provider(), ++count);
                }
            }
            
            // notify listeners of the results actually added
            fireNewResults(addedResults);            
            
            // clear
            pendingResults.clear();
        }
    }
    
    void clear()
    {
        results.clear();
        pendingResults.clear();
        fireClearResults();
        // Cleared after the event, so listeners reacting to clearResults still see the old counts.
        providerCountMap.clear();
    }
    
    Collection<Result<?>> getAllResults()
    {
        // Flushes pending results first, so the returned copy holds everything added so far.
        addPendingResults();
        return new ArrayList<Result<?>>(this.results);
    }
    
    void delete(Result result)
    {
        results.remove(result);
        pendingResults.remove(result);
        fireDeletedResult(result);
        
        // subtract from the count map
        int count = getCountForProvider(result.provider());
        providerCountMap.put(result.provider(), --count);
    }
    
    void deleteAll(Provider provider)
    {
        // Flushed first so this provider's pending results are removed too.
        addPendingResults();
        List<Result<?>> newResults = new ArrayList<Result<?>>();
        List<Result<?>> deletedResults = new ArrayList<Result<?>>();
        
        for (Result<?> r : results )
        {
            if ( !r.provider().equals( provider ) )
            {
                newResults.add( r );
            }
            else
            {
                deletedResults.add( r );
            }
        }
         
        results = newResults;
        fireDeletedResults( deletedResults );
        // The count is set to 0, not removed, so getCountForProvider returns 0 either way.
        providerCountMap.put( provider, 0 );
    }
    
    void setRunning(final boolean isRunning)
    {
        if (this.isRunning == isRunning)
        {
            return;
        }
        
        // The flag changes at once, but listeners hear of it later on the event thread.
        this.isRunning = isRunning;
        SwingUtilities.invokeLater(new Runnable(){
           public void run()
           {
               // when stopped, first flush pending results and stop the
               // timer, then fire the event so the other listeners know
               if (!isRunning)
               {
                  // Pending results are flushed before the stop event, so listeners get the last
                  // batch before runningChange(false).
                  addPendingResults();
                  pendingTimer.stop();
               }
               
               fireRunningChange();
           }
        });
    }
    
    boolean isRunning()
    {
        return this.isRunning;
    }

    void addResultListener(ResultListener rl)
    {
        // Adding the same listener twice has no effect, so it is never notified twice.
        if (!resultListeners.contains(rl))
        {
            resultListeners.add(rl);
        }
    }
    
    void removeResultListener(ResultListener rl)
    {
        resultListeners.remove(rl);
    }
    
    /* used by delete to notify any interested parties that a result
    has been deleted
    */
    private void fireDeletedResult(Result r)
    {
       for (ResultListener l : resultListeners)
        {
            l.deletedResult(r);
        }
    }
    
    /**
     * used by deleteAll to notify any interested parties that a set of results
     * was deleted
     */
    private void fireDeletedResults(Collection<Result<?>> results)
    {
        for (ResultListener l : resultListeners)
        {
            l.deletedResults(results);
        }
    }
    
    /* used by addPendingResults to notify resultlistener that the model has new results*/
    private void fireNewResults(Collection<Result<?>> newResults)
    {
        for (ResultListener l : resultListeners)
        {
            l.newResults(newResults);
        }
    }

    private void fireClearResults()
    {
        for (ResultListener l : resultListeners)
        {
            l.clearResults();
        }
    }
    
    private void fireRunningChange()
    {
        for (ResultListener l : resultListeners)
        {
            l.runningChange(isRunning);
        }
    }
    
    static interface ResultListener
    {
        /**
         * Fired when new results are added to the model.
         * @param results
         */
        public void newResults(Collection<Result<?>> results);
        
        /**
         * Fired when the model is cleared.
         */
        public void clearResults();
        
        /**
         * Fired when the running state of the source of results changes.
         * @param isRunning
         */
        public void runningChange(boolean isRunning);
        
        /** 
         * This result has been deleted
         * @param r
         */
        public void deletedResult(Result r);
        
        /**
         * These results have been deleted
         */
        public void deletedResults(Collection<Result<?>> results);
    }

}
