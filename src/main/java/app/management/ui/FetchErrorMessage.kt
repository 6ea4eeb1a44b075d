package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel

/** A null result calls [onUploaded]; otherwise the failure is shown, with "network" mapped to the local offline message. */
private suspend fun fetchErrorMessage(repo: LeadershipViewModel, url: String?, networkMessage: String, onUploaded: () -> Unit, uploading: MutableState<Boolean>, error: MutableState<String?>) {
    val failure = repo.approveMinutes(url)
    uploading.value = false
    // The "network" sentinel is replaced with the local message; any other string is shown
    // unchanged.
    if (failure == null) onUploaded() else error.value = if (failure == "network") networkMessage else failure
}
