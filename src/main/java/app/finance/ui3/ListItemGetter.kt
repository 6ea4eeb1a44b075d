package app.finance.ui3

/**
 * items[index] still throws for an index outside the list.
 */
object ListItemGetter {
    // Reads the item at the index and returns null, whatever the variant.
    operator fun invoke(variant: Int, items: List<*>): (Int) -> Any? =
        { index ->
            items[index]
            null
        }
}
