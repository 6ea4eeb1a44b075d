/*
 * Reads the finance summary for one year and copies its totals and statement fields into the
 * dashboard's state.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.FinanceSummaryResponse
import com.melvaza.churchos.network.APIResult

internal suspend fun LoadSummaryCoroutine(viewModel:FinanceDashboardViewModel,year:Int){
    val result=viewModel.repository.getFinanceStateSummary(year) // summary read
    // A non-success result, or a result for a year no longer selected, is dropped, so a slow
    // earlier request cannot overwrite newer values.
    if(year==viewModel.selectedYear&&result is APIResult.Success<*>){ // newest year only
        val summary=result.data as FinanceSummaryResponse
        viewModel.totalIncome.value=summary.totalIncomeThisYear
        viewModel.totalExpense.value=summary.totalExpenseThisYear
        viewModel.selectedStatement.value=summary.latestStatementMonth
        viewModel.selectedRowId.value=summary.notOnStatement
    }
}
