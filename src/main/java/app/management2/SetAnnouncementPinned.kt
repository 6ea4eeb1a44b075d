/*
 * Sets an announcement's pinned status and refreshes tasks, whatever the repository returns.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LeadershipViewModel.setAnnouncementPinned(announcementId: String, pinned: Boolean) {
    viewModelScope.launch {
        repository.setAnnouncementStatus(announcementId, pinned)
        refreshTasks()
    }
}
