/*
 * Serializable approval entry that needs only id and title; absent text fields decode as empty
 * strings, and the budget, tie flag and tally decode as null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceApprovalItem(
    val id: String,
    val title: String,
    val unitName: String = "",
    val statusLabel: String = "",
    val createdByName: String = "",
    val budgetEstimate: Double? = null,
    val isTied: Boolean? = null,
    val mgTally: GovernanceMgTally? = null
)
