/*
 * Holds a direct payment's budget figures as optional amounts for kotlinx serialization.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every amount defaults to null, so a missing key decodes as null.
 */
@Serializable
data class DirectPaymentBudget(
    val approvedAmount: Double? = null,
    val actualSpent: Double? = null,
    val committedAmount: Double? = null,
    val availableAmount: Double? = null
)
