package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/** Body of PATCH /api/members/{id}: the member fields to change; null leaves a field as it is. */
@Serializable
data class MemberPatchPayload(
    val name: String? = null,
    val role: String? = null,
    val notes: String? = null,
    val address: String? = null,
    val extraStatus: String? = null,
    val phone: String? = null,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null,
)
