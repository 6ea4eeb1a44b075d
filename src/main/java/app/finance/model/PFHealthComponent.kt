package app.finance.model

/** One health factor: its score, and the measured value behind it, or null when there is none. */
data class PFHealthComponent(val factor: PFHealthFactor, val score: Double, val value: Double?)
