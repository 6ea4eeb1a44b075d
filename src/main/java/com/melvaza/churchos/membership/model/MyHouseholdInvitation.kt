/*
 * Serializable household invitation record; only id is required, and other absent fields decode to
 * their defaults, role becoming member.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MyHouseholdInvitation(
    val id: String,
    val householdId: String = "",
    val householdName: String = "",
    val role: String = "member",
    val invitedByName: String = "",
    val createdAt: String = ""
)
