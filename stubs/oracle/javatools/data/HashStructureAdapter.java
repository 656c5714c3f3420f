// Stand-in for the host IDE's class of this name: a typed view of a block of a HashStructure.
package oracle.javatools.data;

public abstract class HashStructureAdapter {
    protected final HashStructure _hash;

    protected HashStructureAdapter(HashStructure hash) {
        _hash = hash;
    }

    /** The block under the key in the storage's properties, created when missing. */
    protected static HashStructure findOrCreate(PropertyStorage storage, String key) {
        HashStructure block = storage.getProperties().getHashStructure(key);
        if (block == null) {
            block = HashStructure.newInstance();
            storage.getProperties().putHashStructure(key, block);
        }
        return block;
    }
}
