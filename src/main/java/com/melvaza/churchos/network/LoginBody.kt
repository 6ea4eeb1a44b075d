/*
 * Serializable login request body carrying a required username and password.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class LoginBody(
    val username: String,
    val password: String,
)
