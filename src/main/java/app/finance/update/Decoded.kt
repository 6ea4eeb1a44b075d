package app.finance.update

import app.finance.model.FinanceSnapshot2

/**
 * The file decoded; the snapshot may still not be isLoaded.
 */
internal data class Decoded(val snapshot: FinanceSnapshot2) : LedgerRecovery
