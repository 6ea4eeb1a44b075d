/*
 * One serializable ministry proposal record, in which only id and title lack defaults.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * An absent status decodes as "pending" and an absent budgetEstimate as 0.0, while an explicit
 * null status stays null.
 */
@Serializable
data class MinistryProposalItem(
    val id: String,
    val title: String,
    val proposalType: String? = null,
    val proposalTypeLabel: String? = null,
    val status: String? = "pending",
    val statusLabel: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val budgetEstimate: Double = 0.0,
    val fundingSource: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val currentStepName: String? = null,
)
