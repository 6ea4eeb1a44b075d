/*
 * Serializable holder pairing a round number with its direct payment steps.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Defaults give round 1 with an empty step list.
 */
@Serializable
data class DirectPaymentRound(
    val round: Int = 1,
    val steps: List<DirectPaymentStep> = emptyList()
)
