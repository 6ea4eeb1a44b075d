/*
 * One serializable labelled, categorised amount; every field defaults to empty or zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BalanceSheetItem(
    val label: String = "",
    val amount: Double = 0.0,
    val category: String = ""
)
