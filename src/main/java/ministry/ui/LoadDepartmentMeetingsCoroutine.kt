/*
 * Starts loading a unit's department meetings in the view model's own scope rather than the passed
 * one, so invoke returns at once and the load runs until it finishes or the view model is cleared.
 */
package ministry.ui

import androidx.lifecycle.viewModelScope
import app.ministry.loadDepartmentMeetings
import app.ministry.MinistryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadDepartmentMeetingsCoroutine(
    val viewModel: MinistryViewModel,
    val unitId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch { loadDepartmentMeetings(viewModel, unitId) }
    }
}
