package app.finance.ui

// Reads the item at the given index and reports no content type for it.
class ListIndexAccessor(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup throws IndexOutOfBoundsException for an out-of-range index, even though its
        // value is unused.
        items[index]
        return null
    }
}
