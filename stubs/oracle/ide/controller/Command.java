// Stand-in for the host IDE's class of this name: what an action runs.
package oracle.ide.controller;

public abstract class Command {
    /** The stand-in finds a command by its action, so the id and type go unused. */
    protected Command(int id, int type) {
    }

    public abstract int doit();
}
