/*
 * Serializable payload with an optional note and an optional hour count, both null when omitted.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class OpenBudgetPollPayload(
    val note: String? = null,
    val windowHours: Int? = null,
)
