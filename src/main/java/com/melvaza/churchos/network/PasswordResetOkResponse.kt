/*
 * Serializable reset reply whose ok field decodes to null when absent.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetOkResponse(
    val ok: Boolean? = null,
)
