/*
 * Holds one budget line: a code, display name, amount and optional department unit id.
 */
package app.finance.api

data class BudgetWorkspaceItem(
    val code: String,
    val name: String,
    val amount: Double,
    val departmentUnitId: String?,
)
