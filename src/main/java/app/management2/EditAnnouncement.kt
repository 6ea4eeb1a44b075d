/*
 * Updates an announcement's title and text and then refreshes tasks, without checking the
 * repository result.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LeadershipViewModel.editAnnouncement(announcementId: String, title: String, text: String) {
    viewModelScope.launch {
        repository.updateAnnouncement(announcementId, title, text)
        refreshTasks()
    }
}
