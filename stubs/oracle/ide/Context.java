// Stand-in for the host IDE's class of this name: what an editor is opened on.
package oracle.ide;

import oracle.ide.model.Node;

public final class Context {
    private final Node node;

    private Context(Node node) {
        this.node = node;
    }

    public static Context newIdeContext(Node node) {
        return new Context(node);
    }

    public Node getNode() {
        return node;
    }
}
