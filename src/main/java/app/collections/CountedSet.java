package app.collections;

import java.util.AbstractSet;
import java.util.Set;

/**
 * size() always reports count(), which subclasses implement.
 */
public abstract class CountedSet extends AbstractSet implements Set, K6.f_2 {
    public CountedSet() {}

    public CountedSet(int i) {}

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
