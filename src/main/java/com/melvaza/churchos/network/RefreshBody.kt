/*
 * Serializable request body holding only a refresh token string, which is required.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class RefreshBody(val refreshToken: String)
