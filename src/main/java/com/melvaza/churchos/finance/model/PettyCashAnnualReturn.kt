/*
 * Serializable return record; only id lacks a default, so decoding requires it.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashAnnualReturn(
    val id: String,
    val date: String = "",
    val amount: Double = 0.0,
    val reference: String? = null,
)
