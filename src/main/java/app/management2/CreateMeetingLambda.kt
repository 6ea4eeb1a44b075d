package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.management.model.CreateMeetingPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

/**
 * Creates a meeting from a payload and then refetches the whole meeting list into meetingList,
 * with isMeetingCreating marking the request in flight and meetingCreateError holding failure
 * text.
 */
fun LeadershipViewModel.createMeeting(payload: CreateMeetingPayload, onResult: (Boolean) -> Unit) {
    viewModelScope.launch {
        isMeetingCreating.value = true
        meetingCreateError.value = null
        when (val result = repository.createMeeting(payload)) {
            is APIResult.Success -> {
                // Reload the meeting list after a successful create.
                when (val meetingsResult = repository.fetchMeetings()) {
                    is APIResult.Success -> meetingList.value = meetingsResult.data.meetings
                    else -> {}
                }
                // onResult(true) is reported even when the list refetch fails, because that result
                // only decides whether meetingList is replaced.
                onResult(true)
            }
            is APIResult.Error -> {
                meetingCreateError.value = result.message
                onResult(false)
            }
            else -> {
                // Every result other than Success or Error, Unauthorized included, gets this fixed
                // connectivity message.
                meetingCreateError.value = "Unable to reach Harborlight. Check your connection and try again."
                onResult(false)
            }
        }
        isMeetingCreating.value = false
    }
}
