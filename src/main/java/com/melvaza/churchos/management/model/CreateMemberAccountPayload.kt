/*
 * Serializable request body with a new member's name, username, password and an email that may be
 * left out.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateMemberAccountPayload(
    val name: String,
    val username: String,
    val password: String,
    val email: String? = null
)
