package app.finance.update

/** No ledger file; preservedAs names the newest `.corrupt-` archive left from before, if any. */
internal data class MissingFile(val preservedAs: String?) : LedgerRecovery
