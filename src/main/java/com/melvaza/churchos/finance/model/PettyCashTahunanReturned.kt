/*
 * Serializable reply with an ok flag that is false when absent, and an optional returnable amount.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashTahunanReturned(
    val ok: Boolean = false,
    val returnable: Double? = null,
)
