/*
 * Serializable reply: absent fields decode as null, except invited, which defaults to false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdAddMemberResponse(
    val ok: Boolean? = null,
    val invited: Boolean = false,
    val invitationId: String? = null
)
