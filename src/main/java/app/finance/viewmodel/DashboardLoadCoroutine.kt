package app.finance.viewmodel

import com.melvaza.churchos.finance.model.BudgetLinesResponse
import com.melvaza.churchos.finance.model.FinanceDepartmentCatalog
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * The loading flag goes up and any old error is cleared before the reads start, so a message from
 * an earlier year never shows during this load.
 */
internal suspend fun DashboardLoadCoroutine(scope:CoroutineScope,viewModel:FinanceDashboardViewModel,year:Int) { // dashboard load for one year
    viewModel.isDashboardLoading.value=true; viewModel.dashboardError.value=null // loading reset
    try { // parallel reads in the caller's scope
        val summaryDeferred=scope.async{RefreshCoroutine(viewModel)}
        val unitsDeferred=scope.async{FetchDataCoroutine(viewModel)} // org unit read
        val budgetDeferred=scope.async{LoadPeriodCoroutine(viewModel,year)} // department budget read
        val unitsResult=unitsDeferred.await() // finish units
        summaryDeferred.await()
        // Departments are replaced only on success; a failed units read keeps the previous list.
        if(year==viewModel.selectedYear&&unitsResult is APIResult.Success<*>)viewModel.departments.value=FinanceDepartmentCatalog.build((unitsResult.data as OrgUnitsResponse).units) // departments from org units
        val budgetResult=budgetDeferred.await() // finish budget
        // Any non-success result empties the cached budget lines instead of keeping the old ones.
        if(year==viewModel.selectedYear)viewModel.cachedSelection=(budgetResult as? APIResult.Success<*>)?.data?.let{(it as BudgetLinesResponse).lines}.orEmpty() // budget lines, empty when missing
        // The summary deferred has already finished, so this second await returns the same result
        // without running it again.
        val transactionResult=summaryDeferred.await()
        // If another year was selected during the load, this result is dropped so it cannot
        // overwrite the newer one.
        if(year==viewModel.selectedYear){ // keep newest period only
            // Only an Error result sets a message; other failure kinds leave the error empty.
            if(transactionResult is APIResult.Success<*>)viewModel.loadTransactions(transactionResult.data as String,year) // list request
            else if(transactionResult is APIResult.Error)viewModel.dashboardError.value=transactionResult.message
        }
    } catch(e:CancellationException){throw e} // stop cancelled load
    catch(error:Exception){if(error is CancellationException)throw error; viewModel.dashboardError.value=error.message?:"Failed to load transactions"} // one visible failure
    finally{if(scope.coroutineContext[Job]?.isCancelled!=true)viewModel.isDashboardLoading.value=false} // live job cleanup only
}
