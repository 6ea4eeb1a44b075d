/*
 * Holds four serializable petty cash amounts, each defaulting to zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when a field is missing.
 */
@Serializable
data class PettyCashTahunanTotals(
    val allocation: Double = 0.0,
    val used: Double = 0.0,
    val waiting: Double = 0.0,
    val left: Double = 0.0
)
