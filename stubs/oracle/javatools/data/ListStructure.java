// Stand-in for the host IDE's class of this name: a list in a HashStructure.
package oracle.javatools.data;

import java.util.ArrayList;

public class ListStructure extends ArrayList<Object> {
    public static ListStructure newInstance() {
        return new ListStructure();
    }
}
