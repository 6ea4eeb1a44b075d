package app.finance.model

/** A tracked bill whose latest charge rose from [oldAmount] to [newAmount]. */
data class SubscriptionPriceIncrease(val oldAmount: Long, val newAmount: Long, val name: String) : Insight("price|$name", AlertLevel.WARNING)
