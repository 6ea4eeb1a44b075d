/*
 * Serializable reply to a password reset request; message stays null when the field is absent.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetRequestResponse(
    val message: String? = null,
)
