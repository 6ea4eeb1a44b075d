/*
 * Result of a baptism change; every field defaults to null, so missing keys decode as null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismMutationResponse(
    val success: Boolean? = null,
    val id: String? = null,
    val message: String? = null,
)
