/*
 * Serializable record of a returned claim, with optional note, name, time, step name, a
 * claimant-waiting flag and a change list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing any field still deserializes.
 */
@Serializable
data class ClaimReturnedInfo(
    val note: String? = null,
    val byName: String? = null,
    val at: String? = null,
    val stepName: String? = null,
    val waitingForClaimant: Boolean = false,
    val changes: List<ClaimReturnedChange> = emptyList()
)
