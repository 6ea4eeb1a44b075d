/*
 * Holds a required URL; the code and expiry are optional and default to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ChurchInvite(
    val url: String,
    val code: String? = null,
    val expiresAt: String? = null,
)
