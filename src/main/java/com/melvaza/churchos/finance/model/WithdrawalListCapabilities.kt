package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Capability flags for the withdrawal list. All default to false, so a missing field grants nothing.
 */
@Serializable
data class WithdrawalListCapabilities(
    val approver: Boolean = false,
    val monitor: Boolean = false,
    val drafts: Boolean = false,
    val deputyPreparer: Boolean = false,
    val departmentAll: Boolean = false,
)
