package app.finance.state

import app.finance.model.PFSnapshot
import app.finance.update.LedgerLoadState

/** What reading the ledger file gave: the snapshot to show, its load state, and whether the file held data. */
internal data class LoadResult(
    val snapshot: PFSnapshot,
    val state: LedgerLoadState,
    val loadedFromFile: Boolean,
)
