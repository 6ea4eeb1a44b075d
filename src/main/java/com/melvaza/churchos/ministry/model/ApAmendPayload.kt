/*
 * Serializable amendment values: quantity, unit cost in whole cents, and optional justification.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApAmendPayload(
    val quantity: Int,
    val unitCostCents: Long,
    val justification: String?,
)
