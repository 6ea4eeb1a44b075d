/*
 * Serializable request with a week start, reference, title and notes defaulting to null.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateCalmeVikRequest(
    val weekStart: String,
    val reference: String,
    val title: String,
    val notes: String? = null,
)
