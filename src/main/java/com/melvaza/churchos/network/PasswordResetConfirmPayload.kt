/*
 * Serializable request body that pairs a reset token with a new password.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetConfirmPayload(
    val token: String,
    val password: String,
)
