/*
 * Sends a leadership edit to one of five repository update calls chosen by kind, with
 * isLeadershipSaving marking the request and leadershipError holding its failure text.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.updateLeadership(kind: String, id: String, value: String) {
    viewModelScope.launch {
        isLeadershipSaving.value = true
        // Clearing the error first means a retry that succeeds shows no old message.
        leadershipError.value = null
        // Unknown kinds yield no result and are reported as unsupported.
        val result = when (kind) {
            "succession" -> repository.updateLeadershipSuccession(id, value)
            "mentorship" -> repository.updateLeadershipMentorship(id, value)
            "development" -> repository.updateLeadershipDevelopment(id, value)
            "tasks" -> repository.updateLeadershipTasks(id, value)
            "reviews" -> repository.updateLeadershipReviews(id, value)
            else -> null
        }
        // On success, mentorship reloads for every kind, not only the section named by kind; for
        // example, kind "tasks" still calls loadMentorship().
        when (result) {
            is APIResult.Success -> loadMentorship()
            is APIResult.Error -> leadershipError.value = result.message
            is APIResult.NetworkError -> leadershipError.value = "Unable to reach Harborlight. Check your connection and try again."
            is APIResult.Unauthorized -> leadershipError.value = "Your session has expired. Please sign in again."
            null -> leadershipError.value = "Unsupported leadership action."
        }
        isLeadershipSaving.value = false
    }
}
