/*
 * Holds one serializable financial snapshot for a scope and year, grouping balance, period,
 * category, budget, operations and trend sections with an optional comparison and a list of recent
 * activity.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits fields still builds an instance;
 * comparison is the only nullable property and stays null when absent.
 */
@Serializable
data class AuthoritativeFinancialSummary(
    val scope: String = "church",
    val year: Int = 2026,
    val generatedAt: String = "",
    val balance: SummaryBalance = SummaryBalance(),
    val period: SummaryPeriod = SummaryPeriod(),
    val categories: SummaryCategories = SummaryCategories(),
    val budget: SummaryBudget = SummaryBudget(),
    val operations: SummaryOperations = SummaryOperations(),
    val trends: SummaryTrends = SummaryTrends(),
    val comparison: SummaryComparison? = null,
    val recentActivity: List<SummaryRecentActivity> = emptyList()
)
