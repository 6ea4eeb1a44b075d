/*
 * Serializable finance state reply; snapshot and features both default to null when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceStateResponse(
    val snapshot: FinanceSnapshot? = null,
    val features: FinanceStateFeatures? = null,
)
