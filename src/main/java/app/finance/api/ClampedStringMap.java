/*
 * Insertion-ordered map that answers lookups only for String keys and never holds more than two
 * entries after a put; any query with a non-String key returns null, false or the default without
 * consulting the map.
 */
package app.finance.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ClampedStringMap extends LinkedHashMap {
    @Override
    public final Object remove(Object key) {
        // A non-String key returns null and leaves the map unchanged.
        return key instanceof String ? (String) super.remove((String) key) : null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (key instanceof String) {
            return (value instanceof String) && super.remove((String) key, (String) value);
        }
        return false;
    }

    @Override
    public final boolean containsKey(Object key) {
        return (key instanceof String) && super.containsKey((String) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return (value instanceof String) && super.containsValue((String) value);
    }

    @Override
    public final Object get(Object key) {
        return key instanceof String ? (String) super.get((String) key) : null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A non-String key returns defaultValue as given. With a String key, defaultValue must be
        // a String or null, or the cast throws ClassCastException.
        return key instanceof String ? (String) super.getOrDefault((String) key, (String) defaultValue) : defaultValue;
    }

    // Keeps at most two entries, dropping the eldest.
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        // LinkedHashMap runs this after each put, so inserting keys a, b, then c makes size 3 and
        // evicts a.
        return super.size() > 2;
    }
}
