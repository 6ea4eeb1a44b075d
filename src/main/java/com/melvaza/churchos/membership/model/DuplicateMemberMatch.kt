/*
 * Serializable summary of a possible duplicate member: only id and name are required, while phone,
 * email and membershipId default to null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class DuplicateMemberMatch(
    val id: String,
    val name: String,
    val phone: String? = null,
    val email: String? = null,
    val membershipId: String? = null
)
