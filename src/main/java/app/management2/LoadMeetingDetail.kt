/*
 * Loads one meeting's detail into meetingDetail and reports failures through actionError, while
 * isSaving marks the call as in progress.
 */
package app.management2

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun LeadershipViewModel.loadMeetingDetail(meetingId: String) {
        isSaving.value = true
        try {
            when (val result = repository.fetchMeetingDetail(meetingId)) {
                is APIResult.Success -> meetingDetail.value = result.data
                is APIResult.Error -> actionError.value = result.message
                else -> Unit
            }
        } catch (throwable: Exception) {
            // Rethrown so coroutine cancellation still propagates instead of showing up as an
            // error message.
            if (throwable is CancellationException) throw throwable
            actionError.value = throwable.message
        } finally {
            isSaving.value = false
        }
}
