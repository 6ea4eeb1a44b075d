/*
 * Holds one ordered step's status, note, decision time and decider name as a kotlinx-serializable
 * value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks any field still succeeds.
 */
@Serializable
data class PettyCashApprovalData(
    val id: String = "",
    val stepOrder: Int = 0,
    val stepName: String? = null,
    val status: String = "pending",
    val note: String? = null,
    val decidedAt: String? = null,
    val decidedByName: String? = null
)
