package app.finance.model

/** Orders of ledger entries. */
object ListSorter {
    /** Newest first; entries of one day in the order they were last changed, newest first. */
    fun newestFirst(): Comparator<PFEntry> =
        compareByDescending<PFEntry> { it.date }.thenByDescending { it.updatedAt }
}
