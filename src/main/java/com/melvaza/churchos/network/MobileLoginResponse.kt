/*
 * Deserialized mobile login reply; refresh token and expiry stay null when absent from input.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class MobileLoginResponse(
    val token: String,
    val refreshToken: String? = null,
    val expiresAt: String? = null,
    val member: Member,
)
