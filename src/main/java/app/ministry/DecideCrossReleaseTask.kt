/*
 * Sends a cross-release decision with its note and records any failure in the owner's
 * decisionError. Whatever the outcome, it then starts a release reload in the owner's
 * viewModelScope.
 */
package app.ministry

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

internal class DecideCrossReleaseTask(
    private val owner: MinistryViewModel,
    private val releaseId: String,
    private val decision: String,
    private val note: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        owner.decisionLoading.value = true; owner.decisionError.value = null
        val result = owner.repository.decideCrossRelease(releaseId, decision, note)
        val ok = result is APIResult.Success
        if (!ok) owner.decisionError.value = if (result is APIResult.Error) result.message else "Unable to reach Lumenhall. Check your connection and try again."
        // The reload is launched, not awaited, so it may still be running after callback has
        // fired.
        owner.viewModelScope.launch { loadReleasesJob(owner) }
        owner.decisionLoading.value = false
        // The callback fires only after decisionLoading is cleared.
        callback(ok)
    }
}
