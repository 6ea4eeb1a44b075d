package app.finance.model

/** Order in which extra debt payments go: highest interest first, or smallest balance first. */
enum class PayoffStrategy { AVALANCHE, SNOWBALL }
