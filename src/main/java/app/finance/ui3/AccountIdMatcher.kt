/*
 * Predicate that accepts a staged file entry whose key equals the stored account id.
 */
package app.finance.ui3

class AccountIdMatcher(private val accountId: Long) : (StagedFileEntry) -> Boolean {
    override fun invoke(entry: StagedFileEntry): Boolean = entry.key == accountId
}
