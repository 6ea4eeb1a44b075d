package app.finance.ui2

import app.notifications.SessionViewModel
import androidx.compose.runtime.MutableState

/**
 * Holds the arguments for one call to PollUi.fetchWorkflowPoll.
 */
internal class RefreshPollAction(
    private val session: SessionViewModel,
    private val pollId: String,
    private val loading: MutableState<Boolean>,
    private val poll: MutableState<PollDetailResponse?>,
    private val error: MutableState<String?>,
) {
    suspend fun invoke() {
        // The three states pass straight through for PollUi.fetchWorkflowPoll to update.
        PollUi.fetchWorkflowPoll(session, pollId, loading, poll, error)
    }
}
