package ministry.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import common.StateUpdateCallback
import kotlinx.coroutines.launch
import app.ministry.MinistryViewModel
import viewmodel.TitleSubmitTask

/**
 * Button action dispatching on [actionIndex]:
 *  - 0: if the entered title is not blank, launches a task in the view model's scope with the trimmed title.
 *  - 1: calls [MinistryViewModel.approveProposal] for [unitId].
 *  - other values: call [MinistryViewModel.approveReport] for [unitId].
 */
class RotaCopyCallback(
    val viewModel: MinistryViewModel,
    val unitId: String,
    val titleState: MutableState<String>,
    val confirmState: MutableState<String?>,
    val actionIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // A blank title does nothing and launches no task. Otherwise the title is trimmed
                // before sending, so "  Advent " is sent as "Advent".
                if (!titleState.value.isBlank()) {
                    val title = titleState.value.trim().toString()
                    val onResult = StateUpdateCallback(6, titleState, confirmState)
                    viewModel.viewModelScope.launch(block = TitleSubmitTask(viewModel, unitId, title, onResult, null))
                }
            }
            // Both approval paths pass true and differ only in the call and in the result code
            // given to ActionResultCallback (5 here, 6 below).
            1 -> viewModel.approveProposal(unitId, true,
                ActionResultCallback(5, titleState, confirmState))
            else -> viewModel.approveReport(unitId, true,
                ActionResultCallback(6, titleState, confirmState))
        }
    }
}
