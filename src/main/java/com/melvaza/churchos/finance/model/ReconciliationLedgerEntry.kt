/*
 * Holds one reconciliation ledger entry as a plain serializable record.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding accepts input missing any other key.
 */
@Serializable
data class ReconciliationLedgerEntry(
    val id: String,
    val date: String = "",
    val description: String = "",
    val kind: String = "expense",
    val amount: Double = 0.0,
    val note: String? = null,
    val sourceType: String = "ledger",
    val referenceId: String? = null,
    val reconciledAt: String? = null,
    val status: String = "active"
)
