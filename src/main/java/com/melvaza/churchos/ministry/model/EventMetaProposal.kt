/*
 * Holds one event proposal as a serializable data class, where only id and title lack defaults.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * When decoding, missing keys take their defaults: proposalScope becomes "department", summary
 * becomes empty, and the remaining fields become null.
 */
@Serializable
data class EventMetaProposal(
    val id: String,
    val title: String,
    val proposalType: String? = null,
    val proposalScope: String = "department",
    val organizationUnitId: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val expectedParticipants: Int? = null,
    val budgetEstimate: Double? = null,
    val fundingSource: String? = null,
    val summary: String = "",
)
