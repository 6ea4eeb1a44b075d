/*
 * Serializable payload for adding a member to a household; when decoded without them, role becomes
 * "member" and isPrimaryContact false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdAddMemberPayload(
    val memberId: String,
    val role: String = "member",
    val isPrimaryContact: Boolean = false
)
