/*
 * Creates a department meeting through the repository and reports the outcome to onResult as a
 * success flag plus an optional error message. meetingCreating stays true for the whole call and
 * is cleared in the finally block. A successful create also starts a reload of that unit's
 * meetings.
 */
package app.ministry

import androidx.lifecycle.viewModelScope
import app.finance.ui3.WeeklyReportUpdater
import com.melvaza.churchos.ministry.model.CreateDepartmentMeetingPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.createMeetingCoroutine(viewModel: MinistryViewModel, unitId: String, title: String, scheduledAt: String, location: String?, onResult: (Boolean, String?) -> Unit) {
    viewModel.meetingCreating.value = true
    try {
        val trimmedLocation = location?.trim()
        // Title is trimmed but scheduledAt is not; a blank location is sent as null.
        val payload = CreateDepartmentMeetingPayload(unitId, title.trim(), scheduledAt, trimmedLocation?.takeIf { it.isNotEmpty() })
        when (val result = viewModel.repository.createDepartmentMeeting(payload)) {
            is APIResult.Success -> {
                // The reload is launched in viewModelScope and not awaited, so onResult fires
                // before the meetings list has refreshed.
                viewModel.viewModelScope.launch { loadDepartmentMeetings(viewModel, unitId) }
                onResult.invoke(true, null)
            }
            is APIResult.Error -> onResult.invoke(false, result.message)
            else -> onResult.invoke(false, "Unable to create this meeting.")
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine still stops as cancelled instead
        // of being reported to onResult as a failed create.
        if (e is CancellationException) {
            throw e
        }
        onResult.invoke(false, e.message)
    } finally {
        viewModel.meetingCreating.value = false
    }
}
