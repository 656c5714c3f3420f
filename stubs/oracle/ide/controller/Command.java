// Stand-in for the host IDE's class of this name: what an action runs.
package oracle.ide.controller;

public abstract class Command {
    private final int id;
    private final int type;

    protected Command(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public abstract int doit();
}
