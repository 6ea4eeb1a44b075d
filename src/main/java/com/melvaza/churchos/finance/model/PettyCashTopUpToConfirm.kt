/*
 * Serializable petty cash top-up awaiting confirmation, with its details and a list of candidates.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so absent keys decode to empty, zero, null or empty-list
 * values.
 */
@Serializable
data class PettyCashTopUpToConfirm(
    val id: String,
    val date: String = "",
    val amount: Double = 0.0,
    val description: String = "",
    val recordedByName: String? = null,
    val candidates: List<PettyCashTopUpCandidate> = emptyList(),
)
