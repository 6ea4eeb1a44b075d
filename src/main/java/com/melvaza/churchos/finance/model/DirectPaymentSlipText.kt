package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Lesbarer Freitext einer DirectPayment.
 */
@Serializable
data class DirectPaymentSlipText(
    val text: String
)
