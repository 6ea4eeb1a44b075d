/*
 * Fetches a year's budget lines and the finance snapshot. It keeps the unwrapped snapshot as form
 * data and rebuilds the category list from built-in, custom and budget-code names.
 */
package app.finance.viewmodel

import app.finance.api.TransactionCategorizer
import app.finance.api.CategorySubcategories
import app.finance.api.SnapshotParser
import com.melvaza.churchos.finance.model.BudgetLinesResponse
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

suspend fun ChurchBudgetViewModel.loadBudgetLines(year: Int) {
    // A failed budget-lines call gives an empty list instead of stopping the load.
    val budgetLines = (repository.getBudgetLines(year) as? APIResult.Success<BudgetLinesResponse>)?.data?.lines ?: emptyList()
    val snapshotResult = repository.fetchFinanceState()
    if (snapshotResult is APIResult.Success) {
        val snapshotJson = snapshotResult.data
        // If the snapshot fails or is null, the form data and categories keep their earlier
        // values.
        if (snapshotJson != null) {
            val config = SnapshotParser.unwrapSnapshot(JSONObject(snapshotJson))
            val budget = TransactionCategorizer.buildBudgetMap(config, budgetLines, year)[year]
            formData = config

            val customCategories = CategorySubcategories.categoryNames(config.opt("customExpenseCategories"))
            val budgetCodes = budget?.items?.map { "${it.code} · ${it.name}" } ?: emptyList()
            // distinct keeps each name's first occurrence, so built-in names lead.
            _categories.value = (TransactionCategories.expenseCategories + customCategories + budgetCodes).distinct()
        }
    }
}
