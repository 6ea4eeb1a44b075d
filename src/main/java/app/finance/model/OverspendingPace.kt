package app.finance.model

/** Projected spend in [category] exceeds its budget. */
data class OverspendingPace(val category: String, val budgetMinor: Long, val projectedMinor: Long, val subcategory: String?) : Insight("overspend|$category", AlertLevel.WARNING)
