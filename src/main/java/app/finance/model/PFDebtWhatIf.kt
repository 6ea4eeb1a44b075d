package app.finance.model

/** Baseline payoff vs the payoff with an extra payment applied. */
data class PFDebtWhatIf(val baseline: PortfolioPayoff, val withExtra: PortfolioPayoff)

typealias DebtWhatIf = PFDebtWhatIf
