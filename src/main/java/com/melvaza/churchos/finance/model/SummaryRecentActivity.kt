/*
 * Serializable recent-activity entry; every field except id has a default, so absent keys decode
 * as empty strings or zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryRecentActivity(
    val id: String,
    val date: String = "",
    val description: String = "",
    val kind: String = "",
    val amount: Double = 0.0,
    val accountName: String = ""
)
