package app.finance.screens

/**
 * The tabs of the personal finance shell (showMainScreen), in bar order. Tab keys are matched
 * against these names.
 */
enum class FinanceTab { OVERVIEW, ACCOUNTS, ACTIVITY, PLAN, MORE }
