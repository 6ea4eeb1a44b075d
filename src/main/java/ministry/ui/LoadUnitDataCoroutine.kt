package ministry.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ministry.LoadDepartmentDetailTask
import app.ministry.LoadFinanceJob
import app.ministry.MinistryViewModel

private class LoadUnitDataCoroutine(
    private val viewModel: MinistryViewModel,
    private val unitId: String,
) {
    fun run() {
        val scope = viewModel.viewModelScope
        // Two separate launches let finance and department detail load concurrently, both tied to
        // the view model's lifetime.
        scope.launch(block = LoadFinanceJob(viewModel, unitId))
        scope.launch(block = LoadDepartmentDetailTask(viewModel, unitId))
    }
}
