/*
 * Decoded join result; a missing status or churchName becomes null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class JoinChurchResponse(
    val status: String? = null,
    val churchName: String? = null,
)
