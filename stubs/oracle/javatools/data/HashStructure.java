// Stand-in for the host IDE's class of this name: a map of strings, lists and nested structures.
package oracle.javatools.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HashStructure implements Serializable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static HashStructure newInstance() {
        return new HashStructure();
    }

    public String getString(String key) {
        return get(key, String.class);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public List getAsList(String key) {
        return get(key, List.class);
    }

    public ListStructure getListStructure(String key) {
        return get(key, ListStructure.class);
    }

    public void putListStructure(String key, ListStructure list) {
        values.put(key, list);
    }

    public HashStructure getHashStructure(String key) {
        return get(key, HashStructure.class);
    }

    public void putHashStructure(String key, HashStructure hash) {
        values.put(key, hash);
    }

    private <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
