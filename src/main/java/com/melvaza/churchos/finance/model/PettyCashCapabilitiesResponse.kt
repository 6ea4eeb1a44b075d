/*
 * Holds petty-cash permission flags along with the float balance, float target and monthly-filing
 * details as one serializable response.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a decoded payload may omit any field; floatTarget then becomes
 * 500.0 and canFileMonthly becomes true.
 */
@Serializable
data class PettyCashCapabilitiesResponse(
    val approver: Boolean = false,
    val monitor: Boolean = false,
    val canManageFund: Boolean = false,
    val canRecordFund: Boolean = false,
    val canConfirmTopUps: Boolean = false,
    val canRelease: Boolean = false,
    val floatBalance: Double? = null,
    val floatTarget: Double = 500.0,
    val canFileMonthly: Boolean = true,
    val fileNote: String? = null
)
