package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel

/**
 * This forwards every argument unchanged to PollUi.fetchWorkflowPoll and returns its result.
 */
suspend fun refreshWorkflowPoll(session: SessionViewModel, pollId: String, loading: MutableState<Boolean>, poll: MutableState<PollDetailResponse?>, error: MutableState<String?>) =
    PollUi.fetchWorkflowPoll(session, pollId, loading, poll, error)
