package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Annual petty cash totals: allocation, amount used, amount waiting, amount returned
 * and what is left.
 */
@Serializable
data class PettyCashAnnualFigures(
    val allocation: Double = 0.0,
    val used: Double = 0.0,
    val waiting: Double = 0.0,
    val returned: Double = 0.0,
    val left: Double = 0.0
)
