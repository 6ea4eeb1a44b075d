package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BankTransactionRow
import org.json.JSONObject

/**
 * Equality compares categoryTree by reference, since JSONObject does not override equals.
 */
data class ProcessedSnapshot(
    val rows: List<BankTransactionRow>,
    val months: List<FinanceMonthRow>,
    val incomeCategories: ArrayList<String>,
    val expenseCategories: ArrayList<String>,
    val specialOfferingOptions: ArrayList<String>,
    val budgetCodes: Set<String>?,
    val categoryTree: JSONObject
)
