package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel

/**
 * This forwards every argument unchanged to PollUi.fetchWorkflowPoll and returns its result.
 */
suspend fun refreshCoroutine2(repository: SessionViewModel, orgCode: String, isLoading: MutableState<Boolean>, pollResponse: MutableState<PollDetailResponse?>, error: MutableState<String?>) =
    PollUi.fetchWorkflowPoll(repository, orgCode, isLoading, pollResponse, error)
