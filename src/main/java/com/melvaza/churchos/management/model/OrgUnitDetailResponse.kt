/*
 * Carries one org unit together with its optional parent, members, leaders, child units and
 * capability flags as a single serializable payload.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Because of the defaults, input that omits the parent, lists or capabilities still decodes,
 * giving null, empty lists and default capabilities.
 */
@Serializable
data class OrgUnitDetailResponse(
    val unit: OrgUnitItem,
    val parentUnit: OrgUnitItem? = null,
    val members: List<OrgUnitMember> = emptyList(),
    val leaders: List<OrgUnitLeader> = emptyList(),
    val children: List<OrgUnitItem> = emptyList(),
    val can: OrgUnitDetailCapabilities = OrgUnitDetailCapabilities(),
)
