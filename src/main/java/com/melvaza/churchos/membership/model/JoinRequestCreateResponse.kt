/*
 * Holds an optional id, which is null when the field is missing.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequestCreateResponse(
    val id: String? = null,
)
