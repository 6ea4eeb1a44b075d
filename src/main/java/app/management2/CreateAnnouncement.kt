/*
 * Creates an announcement for a meeting, refreshes tasks on success, and reports failures through
 * announcementError and onResult.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.createAnnouncement(
    meetingId: String,
    title: String,
    published: Boolean,
    location: String,
    agenda: String,
    onResult: (Boolean) -> Unit
) {
    viewModelScope.launch {
        // isAnnouncementSaving works as a busy flag, set here and cleared after every branch.
        isAnnouncementSaving.value = true
        // The previous error is cleared before the request, so an old message is not shown during
        // the new attempt.
        announcementError.value = null
        when (val result = repository.createAnnouncement(meetingId, title, published, location, agenda)) {
            is APIResult.Success -> {
                refreshTasks()
                onResult(true)
            }
            is APIResult.Error -> {
                announcementError.value = result.message
                onResult(false)
            }
            else -> onResult(false)
        }
        isAnnouncementSaving.value = false
    }
}
