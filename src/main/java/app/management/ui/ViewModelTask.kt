package app.management.ui

import app.management2.LeadershipViewModel

/**
 * Zero-argument callback that starts a meeting action on a
 * LeadershipViewModel: kind 0 runs the first action, any other kind
 * the second. The view model launches the work on its own coroutine
 * scope, so the caller doesn't need to suspend.
 */
class ViewModelTask(
    val viewModel: LeadershipViewModel,
    val meetingId: String,
    val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        // Any kind other than 0, including negative values, runs loadMeeting.
        when (kind) {
            0 -> viewModel.refreshMeeting(meetingId)
            else -> viewModel.loadMeeting(meetingId)
        }
    }
}
