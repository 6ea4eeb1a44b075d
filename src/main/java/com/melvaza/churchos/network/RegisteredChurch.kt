/*
 * Serializable church record: id may be omitted and defaults to null, but name is required.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class RegisteredChurch(
    val id: String? = null,
    val name: String
)
