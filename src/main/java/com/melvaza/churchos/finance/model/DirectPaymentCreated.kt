package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Identifier of a created direct payment.
 */
@Serializable
data class DirectPaymentCreated(
    val id: String,
)
