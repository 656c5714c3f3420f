// Stand-in for the host IDE's class of this name: a quick look at a result, shown beside the cell
// it was asked for.
package oracle.ide.peek;

import java.awt.Component;

public class Peek {
    private final Component content;

    public Peek(Component content) {
        this.content = content;
    }

    public Component getContent() {
        return content;
    }
}
