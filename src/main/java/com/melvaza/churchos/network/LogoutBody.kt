/*
 * Serializable logout body whose refreshToken is optional and defaults to null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class LogoutBody(val refreshToken: String? = null)
