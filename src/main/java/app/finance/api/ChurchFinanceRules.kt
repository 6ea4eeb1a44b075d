/*
 * Holds a church's finance rule settings, each defaulting to an empty list or null.
 */
package app.finance.api

import com.melvaza.churchos.finance.model.WorkspaceDepartmentDefinition

data class ChurchFinanceRules(
    val budgetMatchRules: List<BudgetMatchRule> = emptyList(),
    val specialOfferingDestinations: List<Destination> = emptyList(),
    val headquartersShare: HeadquartersShare? = null,
    val departmentFunds: ArrayList<WorkspaceDepartmentDefinition>? = null,
    val welfare: Welfare? = null
) {
    /**
     * This is a shared instance with every default, exposed to Java as a static field.
     */
    companion object { @JvmField val DEFAULT = ChurchFinanceRules() }
}
