package app.finance.update

/** Outcome of reading the ledger file. */
internal sealed interface LedgerRecovery

/**
 * Decoding failed; preservedAs is the archive, or the original name after a failed rename.
 */
internal data class DecodeFailed(val preservedAs: String, val detail: String) : LedgerRecovery
