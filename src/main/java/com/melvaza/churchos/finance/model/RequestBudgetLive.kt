package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Live budget figures for an approval request.
 */
@Serializable
data class RequestBudgetLive(
    val approvedAmount: Double = 0.0,
    val actualSpent: Double = 0.0,
    val committedAmount: Double = 0.0,
    val availableAmount: Double = 0.0,
    val requestAmount: Double = 0.0,
    val leftAfterApproval: Double = 0.0,
)
