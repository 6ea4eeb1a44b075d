/*
 * Holds one reconciliation session with its matches and ledger entries; either list defaults to
 * empty when missing.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationSessionDetailResponse(val session: ReconciliationSession, val matches: List<ReconciliationMatch> = emptyList(), val ledger: List<ReconciliationLedgerEntry> = emptyList())
