/*
 * Serializable error body; either field decodes as null when absent from the JSON.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val error: String? = null,
    val code: String? = null,
)
