/*
 * Loads seven leadership sections in sequence into separate fields, with isDraftSaving as the busy
 * flag. A failed call does not stop later ones, and reportError keeps only the first failure's
 * message.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

/**
 * Keeps only the first failure of a load: once leadershipError holds a message, later failures are
 * ignored.
 */
fun LeadershipViewModel.reportError(result: APIResult<*>) {
    // A failure earlier in this run already set the message, so this one is skipped.
    if (leadershipError.value != null) return
    // Error uses its own message, NetworkError and Unauthorized get fixed texts, and any other
    // result yields null.
    leadershipError.value = (result as? APIResult.Error)?.message
        ?: if (result is APIResult.NetworkError) "Unable to reach Brightfold. Check your connection and try again." else null
        ?: if (result is APIResult.Unauthorized) "Your session has expired. Please sign in again." else null
}

suspend fun LeadershipViewModel.loadLeadershipDirectory() {
    isDraftSaving.value = true
    // Cleared so that reportError keeps the first failure of this run, not one left from an
    // earlier run.
    leadershipError.value = null

    when (val result = repository.fetchLeadershipOverview()) {
        is APIResult.Success -> leadershipOverview.value = result.data
        else -> reportError(result)
    }
    // If this call gives NetworkError and the tasks call later gives Unauthorized, leadershipError
    // ends with the connection text.
    when (val result = repository.getLeadershipDirectory()) {
        is APIResult.Success -> leaders.value = result.data.leaders
        else -> reportError(result)
    }
    when (val result = repository.getLeadershipDevelopment()) {
        is APIResult.Success -> development.value = result.data
        else -> reportError(result)
    }
    when (val result = repository.getLeadershipMentorship()) {
        is APIResult.Success -> mentorship.value = result.data
        else -> reportError(result)
    }
    when (val result = repository.fetchLeadershipReviews()) {
        is APIResult.Success -> reviews.value = result.data
        else -> reportError(result)
    }
    when (val result = repository.fetchLeadershipSuccession()) {
        is APIResult.Success -> succession.value = result.data
        else -> reportError(result)
    }
    when (val result = repository.fetchLeadershipTasks()) {
        is APIResult.Success -> tasks.value = result.data
        else -> reportError(result)
    }

    isDraftSaving.value = false
}
