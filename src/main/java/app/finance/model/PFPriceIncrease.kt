package app.finance.model

/**
 * A price change from [previousMinor] to [newMinor].
 */
data class PFPriceIncrease(
    val id: String,
    val title: String,
    val previousMinor: Long,
    val newMinor: Long,
)

typealias PriceIncrease = PFPriceIncrease
