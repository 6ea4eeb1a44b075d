/*
 * Holds one workflow step as a serializable record: its order and name, either a single position
 * or voter positions with an optional approval count, and condition and poll settings kept as
 * strings.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * When decoding, any field with a default may be missing from the input, and its default value is
 * used.
 */
@Serializable
data class WorkflowStepItem(
    val id: String,
    val stepOrder: Int,
    val name: String,
    val positionId: String = "",
    val positionName: String = "",
    val stepKind: String = "single",
    val voterPositionIds: List<String> = emptyList(),
    val voterPositionNames: List<String> = emptyList(),
    val requiredApprovals: Int? = null,
    val approverSource: String = "position",
    val approverMemberId: String? = null,
    val conditionKind: String = "always",
    val conditionConfig: String? = null,
    val pollConfig: String? = null,
)
