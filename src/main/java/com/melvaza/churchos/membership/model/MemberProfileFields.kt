/*
 * Holds one member's profile as a serializable value. Only id and name must be supplied, and every
 * other field is nullable with a default.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * When a key is absent on decode, its default fills in, so status becomes "active" and isStaff
 * becomes false. Dates stay unparsed strings.
 */
@Serializable
data class MemberProfileFields(
    val id: String,
    val username: String? = null,
    val name: String,
    val email: String? = null,
    val status: String? = "active",
    val phone: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val maritalStatus: String? = null,
    val address: String? = null,
    val photoKey: String? = null,
    val joinDate: String? = null,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null,
    val createdAt: String? = null,
    val isStaff: Boolean? = false,
    val staffPosition: String? = null,
)
