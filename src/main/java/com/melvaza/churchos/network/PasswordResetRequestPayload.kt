/*
 * Serializable reset request where email and username may each be omitted, defaulting to null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetRequestPayload(
    val email: String? = null,
    val username: String? = null,
)
