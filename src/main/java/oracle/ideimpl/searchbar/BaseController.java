/*
 * Runs one search at a time across the registered providers and feeds their results into a shared
 * ResultModel. startSearch creates a fresh thread pool, context and task counter, then submits a
 * SearchTask for each enabled provider. Each task calls its provider's rematch and then search,
 * and the PanelResultContext replays every add or delete on the Swing event thread. The model's
 * running flag stays on while the counter of live tasks is above zero. stopSearch detaches the
 * context so queued updates are dropped, then passes the pool to Executors.shutdownNow.
 */
package oracle.ideimpl.searchbar;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.searchbar.ResultContext;
import oracle.javatools.util.Executors;

class BaseController {

    /**
     * Shared with any controller copied from this one; the search context only changes it from the
     * event thread.
     */
    protected ResultModel model = new ResultModel();
    protected Collection<ProviderReference> providerRefs;
    protected ExecutorService searchExecutor;
    protected PanelResultContext currentContext;
    /**
     * Counts tasks that have entered run and not yet left it; the task that brings it back to zero
     * turns the model's running flag off.
     */
    protected volatile AtomicInteger nActiveSearches = new AtomicInteger(0);
    private String lastSearch = "";

    public BaseController(Collection<ProviderReference> providerRefs) {
        this.providerRefs = providerRefs;
    }

    /**
     * The copy shares the same model and counter objects rather than copies of them, so both
     * controllers see the same results and running state.
     */
    BaseController(BaseController bc) {
        this.providerRefs = bc.providerRefs;
        this.searchExecutor = bc.searchExecutor;
        this.currentContext = bc.currentContext;
        this.lastSearch = bc.lastSearch;

        this.model = bc.model;
        this.nActiveSearches = bc.nActiveSearches;
    }

    void startSearch(String search) {
        lastSearch = search;
        searchExecutor = java.util.concurrent.Executors.newCachedThreadPool(Executors.namedThreadFactory("searchbar"));
        // Seeds the context with what the model held before this search, so providers can rematch
        // against earlier results.
        currentContext = new PanelResultContext(model.getAllResults());
        nActiveSearches = new AtomicInteger(0);
        
        for (ProviderReference p : providerRefs) {
            if (SearchBarHook.get().isProviderEnabled(p)) {
                // Set before the task is submitted: set after it, it could follow the last task's
                // setRunning(false) and leave the model running with nothing left to stop it.
                model.setRunning(true);
                searchExecutor.submit(new SearchTask(p.provider(), currentContext, search));
            } else {
                // A disabled provider gets no task, and any results it left in the model are
                // removed on the event thread.
                currentContext.deleteAll(p.provider());
            }
        }
    }

    void stopSearch(final boolean clearResults) {
        // There is nothing to stop before the first startSearch or after an earlier stop.
        if (currentContext == null) {
            return;
        }

        // Detaching first drops updates already queued for the event thread and marks the context
        // canceled, so providers that poll canceled() can return early.
        currentContext.detach();
        currentContext = null;
        // Clears the count and the running flag directly instead of waiting for running tasks to
        // finish.
        nActiveSearches.set(0);
        model.setRunning(false);
        Executors.shutdownNow(searchExecutor);

        if (clearResults) {
            model.clear();
        }
    }

    Collection<Provider> getProviders() {
        final ArrayList<Provider> pList = new ArrayList<Provider>();
        for (ProviderReference pRef : providerRefs) {
            pList.add(pRef.provider());

        }
        return pList;
    }

    /**
     * Drops the executor and context references and swaps in a new ResultModel, so later getModel
     * calls return a different instance.
     */
    void disconnect() {
        searchExecutor = null;
        currentContext = null;
        model = new ResultModel();
    }

    ResultModel getModel() {
        return model;
    }

    String getLastSearch() {
        return lastSearch;
    }

    private class SearchTask implements Runnable {

        private final Provider provider;
        private final ResultContext context;
        private final String text;
        // The counter of the search this task belongs to, so that it never counts in a later one.
        private final AtomicInteger searches = nActiveSearches;

        SearchTask(Provider provider, ResultContext context, String text) {
            this.provider = provider;
            this.context = context;
            this.text = text;
        }

        @Override
        public void run() {
            // Counted when the task starts running, not when it is submitted.
            searches.incrementAndGet();
            // Turns the flag back on if an earlier task of this search already brought the count
            // to zero: with two providers, if the first finishes before the second starts, the
            // count goes 1, 0, 1 and the flag goes off and then on again.
            if (!model.isRunning()) {
                model.setRunning(true);
            }
            try {
                // rematch runs first, so stale results for this provider are re-evaluated (or, by
                // default, all deleted) before new ones are added; invokeLater keeps the queued
                // changes in that order.
                provider.rematch(text, context);
                provider.search(text, context);
            } finally {
                // Inside finally so that a provider that throws still lowers the count; if three
                // tasks overlap, the count reaches 3 and only the last to finish sees 0.
                if (searches.decrementAndGet() == 0) {
                    model.setRunning(false);
                }
            }
        }
    }

    /**
     * Context handed to providers on search threads; it turns every change into a Runnable on the
     * Swing event thread, which is where the model is touched.
     */
    private class PanelResultContext<T> extends ResultContext<T> {

        /**
         * Read inside each queued Runnable; once it is false, pending and later changes are
         * ignored.
         */
        private boolean attached = true;
        private Collection<Result<? extends T>> prevResults;

        public PanelResultContext(Collection<Result<? extends T>> previousResults) {
            prevResults = previousResults;
        }

        public void detach() {
            attached = false;
            cancel();
        }

        @Override
        public void add(final Result<? extends T> result) {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (attached) {
                        model.add(result);
                    }
                }
            });
        }

        @Override
        public Collection<Result<? extends T>> getPreviousResults() {
            return prevResults;
        }

        @Override
        public Collection<Result<? extends T>> getPreviousResults(Provider<? extends T> provider) {
            // Returns a new list of the earlier results whose provider equals the given one; it is
            // empty when none match, and changing it leaves prevResults untouched.
            Collection<Result<? extends T>> pResults = new ArrayList<Result<? extends T>>();
            for (Result r : prevResults) {
                if (r.provider().equals(provider)) {
                    pResults.add(r);
                }
            }
            return pResults;
        }

        @Override
        public void delete(final Result<? extends T> result) {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (attached) {
                        model.delete(result);
                    }
                }
            });
        }

        @Override
        public void deleteAll(final Provider provider) {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (attached) {
                        model.deleteAll(provider);
                    }
                }
            });
        }
    }
}
