/*
 * Serializable request naming a weekly report and which signature slot to delete.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyReportSignatureDeletePayload(
    val reportId: String,
    val slot: String
)
