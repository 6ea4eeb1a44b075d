/*
 * Records one edit to a weekly report field, with before and after text, who made it, when and
 * why.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so kotlinx decoding accepts input that omits any of them.
 */
@Serializable
data class WeeklyReportCorrection(
    val field: String = "",
    val before: String = "",
    val after: String = "",
    val byMemberId: String? = null,
    val byName: String? = null,
    val at: String = "",
    val reason: String = "",
)
