package app.finance.model

/**
 * Portfolio-level payoff: months needed, total interest and payoff date.
 */
data class PFPortfolioPayoff(
    val months: Int,
    val totalInterestMinor: Long,
    val payoffDateMillis: Long?,
)

typealias PortfolioPayoff = PFPortfolioPayoff
