/*
 * Immutable value linking a budget code and subcategory to a department id.
 */
package app.finance.api

data class Welfare(
    val budgetCode: String,
    val subcategory: String,
    val departmentId: String,
)
