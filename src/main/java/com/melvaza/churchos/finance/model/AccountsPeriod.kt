/*
 * Serializable accounts year with start and end dates kept as unparsed strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountsPeriod(
    val year: Int,
    val startDate: String,
    val endDate: String,
)
