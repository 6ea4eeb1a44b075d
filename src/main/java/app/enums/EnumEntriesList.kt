package app.enums

import C6.a_2
import java.io.Serializable

/**
 * Relies on entries[i].ordinal == i for every i; lookups use the ordinal instead of scanning.
 */
class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) : AbstractList<E>(), a_2<E>, Serializable {

    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean {
        // Entries are stored by ordinal, so the element is present only if it sits at its own ordinal
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): E {
        val length = entries.size
        // Explicit check so the message reports both the index and the size.
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    /**
     * Constant-time: -1 unless the element at its ordinal is the same instance.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) === element) {
            return ordinal
        }
        return -1
    }

    /**
     * Each constant occurs at most once, so the last index equals the first.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
