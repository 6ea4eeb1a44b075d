/*
 * Failure for a ledger file that couldn't be read; archiveUnreadableLedger moves it aside.
 */
package app.finance.update

data class Unreadable(val detail: String) : LoadFailure
