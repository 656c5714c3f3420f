// Stand-in for the host IDE's interface of this name: something that keeps properties.
package oracle.javatools.data;

public interface PropertyStorage {
    HashStructure getProperties();
}
