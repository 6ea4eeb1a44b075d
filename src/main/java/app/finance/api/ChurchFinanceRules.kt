package app.finance.api

data class ChurchFinanceRules(
    val budgetMatchRules: List<WeeklyBudgetMatchRule> = emptyList(),
    val specialOfferingDestinations: List<SpecialOfferingDestination> = emptyList(),
    val headquartersShare: HeadquartersShare? = null,
    val departmentFunds: ArrayList<DepartmentFund>? = null,
    val welfare: AppWelfare? = null
) {
    /**
     * Shared instance with every list empty and every optional part null.
     */
    companion object { val DEFAULT = ChurchFinanceRules() }
}
