package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Church-level letterhead details and the label options offered on the weekly report form.
 */
@Serializable
data class WeeklyReportFormSettings(
    val churchName: String = "",
    val churchSubtitle: String = "",
    val churchAddress: String = "",
    val specialOfferingDestinations: List<String> = emptyList(),
    val preparedByOptions: List<String> = emptyList(),
    val verifiedByOptions: List<String> = emptyList(),
)
