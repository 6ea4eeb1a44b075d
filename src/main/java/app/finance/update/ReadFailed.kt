/*
 * The ledger file existed but reading it threw; detail holds the error message.
 */
package app.finance.update

internal data class ReadFailed(val detail: String) : LedgerRecovery
