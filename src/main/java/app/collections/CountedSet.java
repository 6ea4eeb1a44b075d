/*
 * Abstract mutable set whose size() always returns the subclass's count(); the int constructor
 * ignores its argument.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMutableSet {
    public CountedSet() {}

    public CountedSet(int i) {}

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
