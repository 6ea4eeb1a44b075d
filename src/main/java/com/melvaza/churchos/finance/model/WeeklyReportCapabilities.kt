/*
 * Serializable weekly report permission flags; any flag missing from decoded input takes its
 * default, false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyReportCapabilities(
    val view: Boolean = false,
    val create: Boolean = false,
    val edit: Boolean = false,
    val save: Boolean = false,
    val correctSigned: Boolean = false
)
