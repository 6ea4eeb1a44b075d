package app.finance.model

/** The factors that make up the financial health score. */
enum class PFHealthFactor { SAVINGS_RATE, DEBT_VS_INCOME, BUDGET_ADHERENCE, EMERGENCY_FUND }
