/*
 * Holds a proposal's budget totals; net is stored as given, never computed here.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any total is missing.
 */
@Serializable
data class ProposalBudgetSummary(
    val totalIncome: Double = 0.0,
    val totalExpenses: Double = 0.0,
    val net: Double = 0.0
)
