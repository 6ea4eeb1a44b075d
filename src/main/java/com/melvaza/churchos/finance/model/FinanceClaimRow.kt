package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** One claim table row. */
@Serializable
data class FinanceClaimRow(
    val id: String,
    val date: String = "",
    val month: String = "",
    val claimantName: String = "",
    val unitName: String = "",
    val churchLevel: Boolean = false,
    val budgetLineCode: String? = null,
    val budgetLineName: String? = null,
    val departmentFund: Boolean = false,
    val amount: Double = 0.0,
    val status: String = "",
    val currentStepName: String? = null,
    val currentPositionName: String? = null,
    val awaitingMe: Boolean = false,
    val voucherId: String? = null,
    val voucherNumber: String? = null,
    val note: String? = null,
    val possibleDuplicateOf: List<PossibleDuplicateRef> = emptyList(),
)
