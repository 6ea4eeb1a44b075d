/*
 * Serializable trial balance row: a name plus opening, debit, credit and closing amounts,
 * defaulting to empty or zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialBalanceRow(
    val name: String = "", val opening: Double = 0.0, val debit: Double = 0.0,
    val credit: Double = 0.0, val closing: Double = 0.0
)
