package app.management2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LeadershipViewModel.setActionStatus(meetingId: String, itemId: String, status: String) {
    viewModelScope.launch {
        repository.updateActionStatus(meetingId, itemId, status)
        // The meeting detail reloads even if the update fails.
        loadMeeting(meetingId)
    }
}
