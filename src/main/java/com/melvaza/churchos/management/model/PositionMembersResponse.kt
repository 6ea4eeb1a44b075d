/*
 * Serializable payload; omitted members decode as an empty list, an omitted preview as null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionMembersResponse(
    val members: List<PositionMember> = emptyList(),
    val effectiveAccessPreview: EffectiveAccessPreview? = null,
)
