package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * When decoding with kotlinx.serialization, the four list fields may be missing and default to
 * empty lists, but memberId and note are required.
 */
@Serializable
data class EffectiveAccessPreview(
    val memberId: String,
    val directPositionGrants: List<EffectiveAccessGrant> = emptyList(),
    val otherPositionGrants: List<EffectiveAccessGrant> = emptyList(),
    val resultingGrants: List<EffectiveAccessGrant> = emptyList(),
    val roleAssignments: List<EffectiveRoleAssignment> = emptyList(),
    val note: String
)
