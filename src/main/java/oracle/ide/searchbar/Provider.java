package oracle.ide.searchbar;

import java.awt.Rectangle;

import javax.swing.JComponent;

import oracle.ide.peek.Peek;
import oracle.ideimpl.searchbar.SearchBarHook;

/**
 * Denotes the Search Category that will provide search results.
 * Instances of this class are responsible for providing their results when searching.
 * Every provider that is enabled will potentially provide the results.
 * The instance can be a singleton or a de-facto manager for more granularity.
 * @param <T> The type of data that this provider will work with.
 */
public abstract class Provider<T> {
    /**
     * Search for results associated with the {@code text} and convert them to a 
     * {@link oracle.ide.searchbar.Result Result} that will be added to the {@code context}.
     * @param text The text that will be used in searching.
     * @param context The context that results will be added to.
     */
    public abstract void search(String text, ResultContext context);

    /**
     * Re-evaluate previous set of results of the {@code text} and decide if they should be removed
     * from the current set of results.
     * <p>Default action, deletes all previous results.</p>
     * @param text The text that will be used in re-evaluating the results.
     * @param context The context that results will be added to / removed from.
     * @see ResultContext#deleteAll(oracle.ide.searchbar.Provider) 
     */
    public void rematch(String text, ResultContext context) {
        // Removing everything up front means a provider that keeps this default must re-add every
        // result in search, since nothing from the previous query survives.
        context.deleteAll(this);
    }

    /**
     * Handle the selection of the result. This may simply mean opening / displaying / navigating to the object.
     * @param result The selected result.
     */
    public abstract void open(Result<T> result);

    /**
     * Retrieves the name of the Provider, this value might not necessarily be unique.
     * @return The name of the provider.
     */
    public String name() {
        // The name comes from the hook's reference for this instance, so a provider that is not
        // registered with the hook has no name to return.
        return SearchBarHook.get().referenceFor(this).name();
    }

    /**
     * Peeking functionality. Given a location the Provider can invoke an IDE Peek on the particular data of the result / location.
     * <p>Default action, do nothing.</p>
     *
     * @param result The selected result to peek.
     * @param comp The component that was used in invoking the peek.
     * @param location The bounds of the row location in the {@code comp}.
     * @return Peek instance {@code null} if no peeking was done.
     */
    public Peek peek(Result<T> result, final JComponent comp, final Rectangle location) {
        // Returning null tells the caller that nothing was peeked; override this to show a peek
        // for the result at the given row bounds.
        return null;
    }
}
