// Stand-in for the host IDE's class of this name: compares values by their text, ignoring case,
// nulls first.
package oracle.ide.util;

import java.util.Comparator;

public class StringComparator implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
        }
        return String.CASE_INSENSITIVE_ORDER.compare(o1.toString(), o2.toString());
    }
}
