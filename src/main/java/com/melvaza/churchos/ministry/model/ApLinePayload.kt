/*
 * Serializable holder for one line item, pricing it as a quantity times a per-unit cost in cents.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only takwimItemId has a default, so it alone may be left out when decoding.
 */
@Serializable
data class ApLinePayload(
    val category: String,
    val title: String,
    val justification: String,
    val quantity: Int,
    val unitCostCents: Long,
    val classification: String,
    val expenseType: String?,
    val subUnitId: String?,
    val takwimItemId: String? = null,
)
