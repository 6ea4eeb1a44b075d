package app.finance.state

import app.finance.model.FinanceSnapshot2
import app.finance.update.LedgerLoadState

/** What reading the ledger file gave: the snapshot to show, its load state, and whether the file held data. */
internal data class LoadResult(
    val snapshot: FinanceSnapshot2,
    val state: LedgerLoadState,
    val loadedFromFile: Boolean,
)
