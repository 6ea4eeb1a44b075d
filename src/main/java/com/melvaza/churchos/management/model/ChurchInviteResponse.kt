/*
 * Serializable holder for an invite and its church name, both optional.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ChurchInviteResponse(
    val invite: ChurchInvite? = null,
    val churchName: String? = null
)
