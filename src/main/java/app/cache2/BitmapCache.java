/*
 * Contract for a bitmap cache keyed by c_2: put with metadata, get, trim by level, and clear.
 */
package app.cache2;

import C2.c_2;
import C2.d_2;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    void trim(int level);

    d_2 get(c_2 key);

    void clear();

    void put(c_2 key, Bitmap value, Map metadata);
}
