package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** One foreign-currency line of a weekly report. */
@Serializable
data class WeeklyForeignCurrencyLine(
    val currency: String = "",
    val quantity: String = "",
    val amount: String = "",
)
