// Stand-in for the host IDE's interface of this name: an extension's entry point, which the start
// initializes.
package oracle.ide;

public interface Addin {
    void initialize();
}
