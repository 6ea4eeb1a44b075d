/*
 * Like BitmapCache, except that each put also carries an explicit integer size for the entry.
 */
package app.cache2;

import C2.c_2;
import C2.d_2;

import android.graphics.Bitmap;

import java.util.Map;

public interface SizedBitmapCache {
    void put(c_2 key, Bitmap value, Map metadata, int size);

    void trim(int level);

    d_2 get(c_2 key);

    void clear();
}
