package app.finance.model

/** The whole health reading: one combined score, and the components behind it. */
data class PFHealthScore(val overall: Int?, val components: List<PFHealthComponent>)
