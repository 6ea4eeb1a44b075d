/*
 * Bundles bank transaction rows with their month labels, category and offering lists, a JSON
 * category tree, and a nullable set of budget codes.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BankTransactionRow
import org.json.JSONObject

data class ProcessedSnapshot(
    val rows: List<BankTransactionRow>,
    val months: List<String>,
    val incomeCategories: List<String>,
    val expenseCategories: List<String>,
    val specialOfferingOptions: List<String>,
    val budgetCodes: Set<String>?,
    val categoryTree: JSONObject
)
