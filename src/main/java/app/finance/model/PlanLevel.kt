package app.finance.model

/** The personal-finance plan: BASIC allows a few features, FULL all of them. */
enum class PlanLevel { BASIC, FULL }
