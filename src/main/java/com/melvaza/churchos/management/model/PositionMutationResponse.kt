/*
 * Serializable outcome holder: ok defaults to true and notice to null when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionMutationResponse(
    val ok: Boolean = true,
    val notice: String? = null,
)
