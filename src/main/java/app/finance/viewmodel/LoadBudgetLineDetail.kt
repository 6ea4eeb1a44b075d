/*
 * Loads the detail for one budget line of a year into the line-detail state. The processing flag
 * is on during the load.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BudgetLineDetailResponse
import com.melvaza.churchos.finance.model.FinanceBudgetItem
import com.melvaza.churchos.network.APIResult

suspend fun ChurchBudgetViewModel.loadBudgetLineDetail(year: Int, item: FinanceBudgetItem) {
    _isProcessing.value = true
    // On any failure the detail is built from the item itself with an empty list.
    when (val result = repository.getBudgetLineDetail(year, item.code)) {
        is APIResult.Success -> _lineDetail.value = result.data
        else -> _lineDetail.value = BudgetLineDetailResponse(item, emptyList())
    }
    _isProcessing.value = false
}
