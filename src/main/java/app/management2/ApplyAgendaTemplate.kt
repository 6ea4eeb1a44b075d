/*
 * Asks the repository to apply an agenda template to a meeting, then reloads that meeting on
 * success; server errors go to actionError.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.applyAgendaTemplate(meetingId: String) {
    viewModelScope.launch {
        when (val result = repository.applyAgendaTemplate(meetingId)) {
            is APIResult.Success -> loadMeeting(meetingId)
            is APIResult.Error -> actionError.value = result.message
            else -> Unit
        }
    }
}
