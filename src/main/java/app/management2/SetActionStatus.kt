package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.setActionStatus(meetingId: String, itemId: String, status: String) {
    viewModelScope.launch {
        val result = repository.updateActionStatus(meetingId, itemId, status)
        if (result is APIResult.Error) actionError.value = result.message
        // The meeting detail reloads even if the update fails; a refusal's message is shown.
        loadMeeting(meetingId)
    }
}
