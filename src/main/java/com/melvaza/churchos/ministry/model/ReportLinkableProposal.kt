package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only id and title are required; absent fields decode as null.
 */
@Serializable
data class ReportLinkableProposal(
    val id: String,
    val title: String,
    val proposalType: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val proposalTypeLabel: String? = null,
    val statusLabel: String? = null,
    val startDate: String? = null,
)
