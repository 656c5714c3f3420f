// Stand-in for the host IDE's class of this name: a hook handler that the extension registry
// feeds the manifest elements it claims, as a HashStructure.
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public class HashStructureHook {
    private HashStructure hashStructure = HashStructure.newInstance();

    public HashStructure getHashStructure() {
        return hashStructure;
    }

    /** Drops the manifest data once the hook has taken what it needs. */
    public void dispose() {
        hashStructure = null;
    }
}
