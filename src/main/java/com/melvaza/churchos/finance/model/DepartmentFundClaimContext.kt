/*
 * Holds a serializable snapshot of one organization unit's fund amounts alongside a claim's
 * requested amount.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts objects that omit any key.
 */
@Serializable
data class DepartmentFundClaimContext(
    val organizationUnitId: String = "",
    val organizationUnitName: String = "",
    val budgetCode: String? = null,
    val releasedAmount: Double = 0.0,
    val consumedAmount: Double = 0.0,
    val reservedAmount: Double = 0.0,
    val availableAtSubmission: Double = 0.0,
    val currentAvailableAmount: Double = 0.0,
    val requestAmount: Double = 0.0,
    val overAvailable: Boolean = false
)
