package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Ein Schritt einer DirectPayment.
 */
@Serializable
data class DirectPaymentStep(
    val id: String = "",
    val stepOrder: Int = 0,
    val stepName: String? = null,
    val positionName: String? = null,
    val status: String = "",
    val note: String? = null,
    val decidedByName: String? = null,
    val decidedAt: String? = null,
    /** Namen der Seats dieses Schritts. */
    val seatNames: List<String> = emptyList()
)
