package app.finance.model

/** A month's savings figures; rate may be null. */
data class PFSavingsRatePoint(
    val monthStart: Long,
    val rate: Double?,
    val incomeMinor: Long,
    val savedMinor: Long,
)

typealias SavingsRatePoint = PFSavingsRatePoint
