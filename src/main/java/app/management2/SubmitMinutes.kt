/*
 * Submits a meeting's minutes, reloads the meeting on success and passes the outcome to onResult;
 * only server errors leave a message in actionError, and other failures just give false.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.submitMinutes(meetingId: String, onResult: (Boolean) -> Unit) {
    viewModelScope.launch {
        when (val result = repository.submitMinutes(meetingId)) {
            is APIResult.Success -> {
                // The meeting detail reloads before the caller hears of success.
                loadMeeting(meetingId)
                onResult(true)
            }
            is APIResult.Error -> {
                actionError.value = result.message
                onResult(false)
            }
            else -> onResult(false)
        }
    }
}
