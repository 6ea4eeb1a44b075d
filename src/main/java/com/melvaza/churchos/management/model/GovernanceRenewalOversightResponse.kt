/*
 * Carries a fiscal year, optional cycle bounds and rows; every field has a default, so absent keys
 * still decode.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceRenewalOversightResponse(
    val fiscalYear: Int = 0,
    val cycleStart: String? = null,
    val cycleEnd: String? = null,
    val rows: List<GovernanceRenewalOversightRow> = emptyList(),
)
