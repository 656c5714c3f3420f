// Stand-in for the host IDE's interface of this name: told of the IDE's life.
package oracle.ide;

public interface IdeListener {
    void addinsLoaded(IdeEvent event);

    void mainWindowOpened(IdeEvent event);

    void mainWindowClosing(IdeEvent event);
}
