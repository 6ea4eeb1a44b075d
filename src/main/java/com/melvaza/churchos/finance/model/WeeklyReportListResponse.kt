/*
 * Serializable payload for a weekly report list, bundling report rows with save permission, form
 * settings and keyed maps of QR-review and cash-check data.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any field still decodes; absent nullable
 * fields stay null rather than empty.
 */
@Serializable
data class WeeklyReportListResponse(
    val weeklyReports: List<WeeklyReportRow> = emptyList(),
    val canSave: Boolean = false,
    val formSettings: WeeklyReportFormSettings = WeeklyReportFormSettings(),
    val destinationOptions: List<String>? = null,
    val capabilities: WeeklyReportCapabilities? = null,
    val onBehalfUploads: Boolean = false,
    val qrInReview: Map<String, WeeklyQrInReview> = emptyMap(),
    val cashCheck: Map<String, WeeklyCashCheck> = emptyMap(),
    val verifierSigners: List<WeeklyVerifierSigner>? = null,
)
