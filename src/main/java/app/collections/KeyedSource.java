/*
 * Exposes a source iterator and a key lookup for each element.
 */
package app.collections;

import java.util.Iterator;

public interface KeyedSource {
    Object keyOf(Object element);

    Iterator sourceIterator();
}
