package app.finance.model

/** A budget together with the amount spent against it. */
data class BudgetProgress(
    val budget: PFBudget,
    val spentMinor: Long,
) {
    /**
     * A zero or negative limit gives 0.0 instead of a division. For example, 150 spent against a
     * limit of 100 gives 1.5.
     */
    val spentFraction: Double get() = if (budget.limitMinor > 0) spentMinor.toDouble() / budget.limitMinor else 0.0
    val isOverBudget: Boolean get() = spentMinor > budget.limitMinor
}
