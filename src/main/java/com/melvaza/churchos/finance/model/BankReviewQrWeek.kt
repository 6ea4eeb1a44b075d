/*
 * Serializable record of a date, its bank QR amount, an optional report amount and a difference.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewQrWeek(
    val date: String,
    val bankQr: Double = 0.0,
    val reportQr: Double? = null,
    val difference: Double = 0.0,
)
