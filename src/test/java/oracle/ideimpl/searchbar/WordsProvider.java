package oracle.ideimpl.searchbar;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import oracle.ide.peek.Peek;
import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.searchbar.ResultContext;

/**
 * The tests' provider, registered twice in src/test/resources: finds the words of its category
 * that contain the search text, and records what the search bar asks of it.
 */
public class WordsProvider extends Provider<String> {
    /**
     * name() must be one of these two keys. Any other name gives null, and the loop in search
     * throws.
     */
    static final Map<String, List<String>> WORDS = Map.of(
        "Colours", Arrays.asList("dazzle blue", "fizz pink", "jazz green"),
        "Animals", Arrays.asList("buzzard", "grizzly", "puzzle fish"));
    /**
     * These lists are filled by calls of the search bar and read by the tests, so they must allow
     * reads while another thread writes.
     */
    static final List<String> OPENED = new CopyOnWriteArrayList<String>();
    static final List<Collection<?>> PREVIOUS = new CopyOnWriteArrayList<Collection<?>>();
    /** Contexts of the Colours searches for "wait...", which run until canceled and a later one starts. */
    static final List<ResultContext> WAITING = new CopyOnWriteArrayList<ResultContext>();
    /**
     * The field is volatile so the test thread sees the arguments of the latest peek.
     */
    static volatile Object[] peeked;

    @Override
    public void rematch(String text, ResultContext context) {
        // The copy is taken before super.rematch, so the record shows the previous results as they
        // were when the bar asked.
        PREVIOUS.add(new ArrayList<Object>(context.getPreviousResults(this)));
        super.rematch(text, context);
    }

    @Override
    public void search(String text, ResultContext context) {
        if (text.startsWith("wait") && name().equals("Colours")) {
            WAITING.add(context);
            // mine counts this search among the waiting ones. The loop ends only once this search
            // is canceled and a later one has added itself; for example, the first search (mine =
            // 1) waits until the size reaches 2.
            int mine = WAITING.size();
            while (!context.canceled() || WAITING.size() == mine) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // canceled: keeps waiting for the next search all the same
                }
            }
            return;
        }
        for (String word : WORDS.get(name())) {
            if (word.contains(text)) {
                // The data is "Category:word", for example "Colours:jazz green", while the row
                // shows only the word. contains is case-sensitive, and an empty text matches every
                // word.
                context.add(new Result.ResultBuilder<String>(this, name() + ":" + word).displayText(word).build());
            }
        }
    }

    @Override
    public void open(Result<String> result) {
        OPENED.add(result.data());
    }

    @Override
    public Peek peek(Result<String> result, JComponent comp, Rectangle location) {
        // The arguments are recorded and the call is still passed to the default peek.
        peeked = new Object[] { result, comp, location };
        return super.peek(result, comp, location);
    }
}
