/*
 * Serializable withdrawal draft data: amount, purpose and funding source are required, unit,
 * budget line and note are nullable without defaults, and payee member defaults to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalDraftExpected(
    val organizationUnitId: String?,
    val budgetLineId: String?,
    val amount: Double,
    val purpose: String,
    val note: String?,
    val fundingSource: String,
    val payeeMemberId: String? = null
)
