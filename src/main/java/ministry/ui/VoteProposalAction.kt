package ministry.ui

import androidx.compose.runtime.MutableState
import app.ministry.requestBudgetPollClose
import app.ministry.MinistryViewModel
import app.finance.ui3.ImageStateUpdater

internal class VoteProposalAction(
    private val viewModel: MinistryViewModel,
    private val proposalId: String,
    private val fallbackError: String,
    private val value: String,
    private val yesState: MutableState<Boolean>,
    private val noState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 casts a yes vote and 1 a no vote; any other value closes the budget poll under the view
        // model's error handling instead of voting.
        when (kind) {
            // Every branch builds a fresh ImageStateUpdater over the same yes and no states.
            0 -> viewModel.castVote(proposalId, "yes", fallbackError, ImageStateUpdater(2, value, yesState, noState))
            1 -> viewModel.castVote(proposalId, "no", fallbackError, ImageStateUpdater(2, value, yesState, noState))
            else -> viewModel.runWithErrorHandling(
                proposalId,
                fallbackError,
                ImageStateUpdater(2, value, yesState, noState),
                requestBudgetPollClose(viewModel, proposalId),
            )
        }
    }
}
