/*
 * Holds one serializable finance activity group: a required key and label, an amount and count
 * that default to zero, and optional budget, code, balance and net figures left null when unset.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Because every field after the label has a default, decoding still succeeds when any of those
 * fields is absent from the input.
 */
@Serializable
data class FinanceActivityGroup(
    val key: String,
    val label: String,
    val amount: Double = 0.0,
    val count: Int = 0,
    val budget: Double? = null,
    val code: String? = null,
    val subtitle: String? = null,
    val hasChildren: Boolean? = null,
    val income: Double? = null,
    val expenditure: Double? = null,
    val openingBalance: Double? = null,
    val closingBalance: Double? = null,
    val net: Double? = null
)
