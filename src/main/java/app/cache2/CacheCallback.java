package app.cache2;

import C2.c_2;
import C2.g_2;

import K5.B_2;

import S.r_2;

/**
 * Size-bounded cache whose entries are weighed by their stored size; a removed entry is
 * handed on to the {@link SizedBitmapCache} held by {@code cache}.
 */
public final class CacheCallback extends r_2 {
    public final B_2 cache;

    public CacheCallback(int memSize, B_2 cache) {
        super(memSize);
        this.cache = cache;
    }

    /**
     * Passes the old value's a, b and c fields to the sized cache held by cache.O. The c field is
     * the same one e returns as the weight.
     */
    @Override
    public final void a(Object key, Object oldValue, Object newValue) {
        c_2 cacheKey = (c_2) key;
        g_2 removed = (g_2) oldValue;
        ((SizedBitmapCache) cache.O).put(cacheKey, removed.a, removed.b, removed.c);
    }

    /**
     * The weight is the value's c field. That field is the size later passed on in a.
     */
    @Override
    public final int e(Object key, Object value) {
        return ((g_2) value).c;
    }
}
