/*
 * Holds one reconciliation result: unreconciled giving, unmatched bank transactions and
 * suggestions, plus a flag for whether reconciling can proceed.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that omits any of them.
 */
@Serializable
data class StewardshipReconcileResponse(
    val unreconciledGiving: List<StewardshipRecord> = emptyList(),
    val unmatchedBankTransactions: List<StewardshipBankTransaction> = emptyList(),
    val suggestions: List<StewardshipSuggestion> = emptyList(),
    val canReconcile: Boolean = false,
)
