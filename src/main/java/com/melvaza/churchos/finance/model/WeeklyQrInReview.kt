package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Number of QR lines in review and their total amount. */
@Serializable
data class WeeklyQrInReview(
    val lines: Int = 0,
    val amount: String = "0.00",
)
