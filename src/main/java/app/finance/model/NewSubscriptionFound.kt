package app.finance.model

/** A recurring charge seen [occurrences] times. */
data class NewSubscriptionFound(val merchantKey: String, val amountMinor: Long, val occurrences: Int) : Insight("sub|$merchantKey", AlertLevel.TIP)
