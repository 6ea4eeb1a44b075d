/*
 * Serializable member record; only email may be omitted, and it defaults to null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class RegisteredMember(
    val id: String,
    val username: String,
    val name: String,
    val email: String? = null,
    val status: String
)
