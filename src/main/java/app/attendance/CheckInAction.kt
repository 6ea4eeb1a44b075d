/*
 * Starts a member check-in from a callback that takes no arguments and returns nothing. Both
 * branches read the session from the view model's church info. Each returns silently when that
 * info or its session is null, when a location lookup is running, or when no members were given.
 * Otherwise it launches the request in the view model's scope, so the work is not tied to the
 * caller.
 */
package app.attendance

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.attendance2.batchRequest
import app.attendance2.LocationViewModel
import app.attendance2.submitCheckInJob
import kotlinx.coroutines.launch

/**
 * kind 0 runs batchRequest; any other value runs submitCheckInJob.
 */
class CheckInAction(
    private val viewModel: LocationViewModel,
    private val memberIds: List<String>,
    private val context: Context,
    private val failedMessage: String,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The elvis chain stops on either a missing church info value or a missing
                // session, with no message shown.
                val session = (viewModel.churchInfoFlow.value ?: return).session ?: return
                // Skipping while locatingFlow is true keeps a second request from starting in the
                // middle of a location lookup.
                if (viewModel.locatingFlow.value || memberIds.isEmpty()) {
                    return
                }
                viewModel.viewModelScope.launch {
                    batchRequest(session, viewModel, context, failedMessage, memberIds)
                }
            }
            else -> {
                val session = (viewModel.churchInfoFlow.value ?: return).session ?: return
                if (viewModel.locatingFlow.value || memberIds.isEmpty()) {
                    return
                }
                // The same guard as the kind 0 branch, but submitCheckInJob takes memberIds before
                // failedMessage, the reverse of batchRequest.
                viewModel.viewModelScope.launch {
                    submitCheckInJob(session, viewModel, context, memberIds, failedMessage)
                }
            }
        }
    }
}
