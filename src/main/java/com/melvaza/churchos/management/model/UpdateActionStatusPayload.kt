/*
 * Serializable request body that holds one status string; it has no default, so decoding fails if
 * the field is missing.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateActionStatusPayload(
    val status: String
)
