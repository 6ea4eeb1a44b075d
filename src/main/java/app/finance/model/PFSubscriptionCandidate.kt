package app.finance.model

/**
 * A possible subscription, grouped by merchant.
 */
data class PFSubscriptionCandidate(
    val merchantKey: String,
    val typicalAmountMinor: Long,
    val occurrences: Int,
    val lastDateMillis: Long,
    val matchingRecurringId: String?,
)
