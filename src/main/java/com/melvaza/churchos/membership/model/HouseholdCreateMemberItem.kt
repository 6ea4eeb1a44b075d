/*
 * Serializable member entry; memberId is required, and role becomes "head" when omitted.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdCreateMemberItem(
    val memberId: String,
    val role: String = "head"
)
