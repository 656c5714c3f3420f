package oracle.ide.searchbar;

import java.util.Collection;

/**
 * The context used in adding results. This context also keeps track of what has been added in other searches.
 * @param <T> The type of data that this context will work with.
 */
public abstract class ResultContext<T> {

    /**
     * Volatile because cancel runs on the controller's thread while providers poll canceled() from
     * the search worker threads.
     */
    private volatile boolean canceled = false;

    protected ResultContext() {
    }

    /**
     * Only subclasses can cancel. Once set, the flag is never cleared, so a canceled context stays
     * canceled for good.
     */
    protected final void cancel() {
        canceled = true;
    }

    /**
     * Signifies if this context has been canceled, meaning the source of the search is discarded.
     * @return {@code true} if this context was canceled, otherwise {@code false}.
     */
    public final boolean canceled() {
        // Long-running providers should check this often and return early, since results added
        // after cancel are dropped.
        return canceled;
    }

    /**
     * Add a result to the context set of results.
     * @param result Result.
     */
    public abstract void add(Result<? extends T> result);

    /**
     * Retrieved the previous set of results that has been found and added to the context.
     * @return Collection of Results.
     * @see #add(oracle.ide.searchbar.Result) 
     */
    public abstract Collection<Result<? extends T>> getPreviousResults();

    /**
     * Retrieved the previous set of results that has been found and added to the context.
     * @param provider The provider for which to retrieve the results.
     * @return Collection of Results.
     * @see #add(oracle.ide.searchbar.Result) 
     */
    public abstract Collection<Result<? extends T>> getPreviousResults(Provider<? extends T> provider);

    /**
     * Removes the result from the set of previous results.
     * @param result Result that is will be removed.
     * @see #getPreviousResults()
     */
    public abstract void delete(Result<? extends T> result);

    /**
     * Removes all results from the set of previous results that were added by the provider.
     * @param provider Used to distinguish the results to be removed.
     * @see #getPreviousResults()
     */
    public abstract void deleteAll(Provider provider);
}
