package oracle.ide.searchbar;

import java.util.Collection;

/**
 * Common strings that can be used in labels when adding results.
 */
public final class Strings {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Strings() {
    }

    /**
     * Used in labels to put additional detail information.
     * <p>Example:</p>
     * <p><pre><code>
     * Result.ResultBuilder builder = ... //Create the result builder
     *
     * builder.displayText(Strings.labelWithDetail(props.getName(), additionalDetail));
     * </code></pre></p>
     * @param label Label to be shown on result.
     * @param detail Detail that will be added to the label.
     * @return Label with optional detail.
     */
    public static String labelWithDetail(String label, String detail) {
        // A null or empty detail returns the label as is, with no html wrapper.
        if (detail == null || detail.length() == 0) {
            return label;
        }
        // Label and detail are not escaped, so any markup they contain is rendered as html.
        return "<html>" + label + " <span style=\"font-size: 9pt; color: #808080; \">" + detail + "</span></html>";
    }

    /**
     * Skips the root element by default, so a path of one element gives "".
     */
    public static String pathToString(Collection<String> path) {
        return pathToString(true, path);
    }

    /**
     * Joins the path elements with an arrow, optionally leaving out the first (root) element.
     */
    public static String pathToString(boolean skipRoot, Collection<String> path) {
        // This guard also keeps the trim below from going negative. For example, with skipRoot and
        // a path of ["root"], the size is 1 and the result is "".
        if (path.size() <= (skipRoot ? 1 : 0)) {
            return "";
        }
        String joinString = " \u2192 ";
        StringBuilder string = new StringBuilder();
        boolean first = skipRoot;
        for (String e : path) {
            if (first) {
                first = false;
                continue;
            }
            string.append(e).append(joinString);
        }
        // Drops the trailing separator. For example, ["a","b","c"] with skipRoot gives "b → c".
        string.setLength(string.length() - joinString.length());
        return string.toString();
    }
}
