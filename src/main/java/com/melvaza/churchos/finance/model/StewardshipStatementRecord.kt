package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A single gift row inside a member's stewardship statement.
 *
 * Carries the amount, date, type, fund and a campaign label if any.
 */
@Serializable
data class StewardshipStatementRecord(
    val id: String,
    val amount: Double = 0.0,
    val date: String = "",
    val type: String? = null,
    val fund: String? = null,
    val campaign: String? = null,
)
