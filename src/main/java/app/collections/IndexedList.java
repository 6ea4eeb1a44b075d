/*
 * Abstract mutable list that routes size() to count() and remove(int) to getItem(int), returning
 * its result, so subclasses supply both; the int constructor ignores its argument.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, kotlin.jvm.internal.markers.KMutableList {
    public IndexedList() {}

    public IndexedList(int i) {}

    public abstract int count();

    public abstract Object getItem(int index);

    @Override
    public final Object remove(int i) {
        return getItem(i);
    }

    @Override
    public final int size() {
        return count();
    }
}
