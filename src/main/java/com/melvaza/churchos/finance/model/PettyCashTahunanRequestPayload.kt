package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * payload untuk petty cash tahunan:
 *  - atribusi ke budget_line_id + month
 */
@Serializable
data class PettyCashTahunanRequestPayload(
    val budgetLineId: String,
    val pettyCashKind: String = "annual",
    val organizationUnitId: String? = null,
    val month: String,
    val amount: Double,
    val purpose: String,
    val payoutMethod: String,
    val bankName: String,
    val bankAccount: String,
    val bankAccountName: String? = null,
    val stagedFiles: List<String>? = null,
)
