/*
 * Starts two separate coroutines in the view model's scope for the same unit: one loads the
 * finance job and one loads the department detail. run returns at once without waiting for either.
 */
package ministry.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ministry.loadDepartmentDetail
import app.ministry.loadFinanceJob
import app.ministry.MinistryViewModel

private class LoadUnitDataCoroutine(
    private val viewModel: MinistryViewModel,
    private val unitId: String,
) {
    fun run() {
        val scope = viewModel.viewModelScope
        scope.launch { loadFinanceJob(viewModel, unitId) }
        scope.launch { loadDepartmentDetail(viewModel, unitId) }
    }
}
