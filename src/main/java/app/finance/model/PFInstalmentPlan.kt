package app.finance.model

/** A card purchase paid in instalments, as read from its latest instalment line. */
data class PFInstalmentPlan(
    val key: String,
    val name: String,
    val monthlyMinor: Long,
    val current: Int,
    val total: Int,
    val originalMinor: Long?,
    val lastDate: Long,
) {
    fun isPaidOff(): Boolean = current >= total

    fun remainingInstalments(): Int = (total - current).coerceAtLeast(0)
}
