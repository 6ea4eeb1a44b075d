package app.finance.model

/** A debt with a high APR. */
data class HighInterestDebt(val debtId: String, val name: String, val aprPercent: Double, val monthlyInterestMinor: Long) : Insight("apr|$debtId", AlertLevel.CRITICAL)
