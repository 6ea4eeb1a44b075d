/*
 * Holds one petty cash float record as a serializable value.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any field.
 */
@Serializable
data class PettyCashFloatEntry(
    val id: String = "",
    val unitName: String = "",
    val month: String = "",
    val purpose: String? = null,
    val amount: Double = 0.0,
    val spent: Double = 0.0,
    val balance: Double = 0.0
)
