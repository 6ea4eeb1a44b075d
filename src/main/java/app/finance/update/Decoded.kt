/*
 * Carries the snapshot that load() decoded from the ledger file.
 */
package app.finance.update

import app.finance.model.PFSnapshot

internal data class Decoded(val snapshot: PFSnapshot) : LedgerRecovery
