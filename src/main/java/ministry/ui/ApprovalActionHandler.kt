package ministry.ui

import androidx.compose.runtime.MutableState
import app.ministry.MinistryViewModel

/**
 * Row action taking an item id: action 0 confirms, action 1 approves and any other value rejects.
 * Each call gets the volunteers screen's reload reference as its callback.
 */
class ApprovalActionHandler(
    val viewModel: MinistryViewModel,
    val confirmState: MutableState<String?>,
    val errorState: MutableState<String?>,
    val actionIndex: Int,
) : Function1<String, Unit> {
    /**
     * Indexes 2, 0 and 1 all fall in the reload branch of VolunteersScreenAction, so every choice
     * hands over the same reload callback.
     */
    override fun invoke(targetId: String) {
        when (actionIndex) {
            0 -> viewModel.submitAssignment(targetId, "confirm", null,
                VolunteersScreenAction(viewModel, confirmState, errorState, 2))
            1 -> viewModel.loadRelease(targetId, "approve",
                VolunteersScreenAction(viewModel, confirmState, errorState, 0))
            else -> viewModel.loadRelease(targetId, "reject",
                VolunteersScreenAction(viewModel, confirmState, errorState, 1))
        }
    }
}
