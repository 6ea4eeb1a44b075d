/*
 * Serializable pair of flags where a missing monitor decodes as false and a missing approver as
 * null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceListCapabilities(
    val monitor: Boolean = false,
    val approver: Boolean? = null
)
