/*
 * Serializable switch result holding a member and tokens; because every field has a default,
 * absent keys decode as ok false and nulls.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class DemoSwitchResponse(
    val ok: Boolean = false,
    val member: DemoSwitchMember? = null,
    val token: String? = null,
    val refreshToken: String? = null,
    val expiresAt: String? = null,
)
