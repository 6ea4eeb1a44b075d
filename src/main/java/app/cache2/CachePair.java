package app.cache2;

/**
 * Holds the two bitmap caches side by side.
 */
public final class CachePair {
    /**
     * Both caches are set once in the constructor and can't be replaced later.
     */
    public final BitmapCache primary;
    public final SizedBitmapCache sized;

    public CachePair(BitmapCache primary, SizedBitmapCache sized) {
        this.primary = primary;
        this.sized = sized;
    }
}
