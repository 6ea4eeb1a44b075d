package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload may carry any subset of fields.
 */
@Serializable
data class HouseholdUpdatePayload(
    val name: String? = null,
    val homeAddress: String? = null,
    val notes: String? = null,
    val pastoralNotes: String? = null,
)

/** Body of PATCH /api/households/{id}/members/{memberId}: the member's new household role. */
@Serializable
data class HouseholdMemberRolePayload(val role: String)
