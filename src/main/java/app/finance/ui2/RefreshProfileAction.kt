package app.finance.ui2

import app.notifications.SessionViewModel
import androidx.compose.runtime.MutableState

/**
 * Holds the arguments for one call to PollUi.fetchWorkflowPoll.
 */
internal class RefreshProfileAction(
    private val api: SessionViewModel,
    private val memberId: String,
    private val pendingState: MutableState<Boolean>,
    private val errorState: MutableState<PollDetailResponse?>,
    private val messageState: MutableState<String?>,
) {
    suspend fun invoke() {
        // The three states pass straight through for PollUi.fetchWorkflowPoll to update.
        PollUi.fetchWorkflowPoll(api, memberId, pendingState, errorState, messageState)
    }
}
