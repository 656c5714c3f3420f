// Stand-in for the host IDE's class of this name: a change notice; the stand-in sends none.
package oracle.ide.model;

public class UpdateMessage {
}
