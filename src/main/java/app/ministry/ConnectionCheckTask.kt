package app.ministry

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

internal class ConnectionCheckTask(
    private val owner: MinistryViewModel,
    private val releaseId: String,
    private val token: String,
    private val note: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        owner.syncLoading.value = true; owner.syncError.value = null
        val result = owner.apiClient.decideCrossRelease(releaseId, token, note)
        val ok = result is APIResult.Success
        if (!ok) owner.syncError.value = if (result is APIResult.Error) result.message else "Unable to reach Lumenhall. Check your connection and try again."
        // Releases reload in a separate coroutine after success or failure, and this call doesn't
        // wait for that reload.
        owner.viewModelScope.launch { LoadReleasesJob(owner)() }
        owner.syncLoading.value = false
        // The callback fires only after syncLoading is cleared.
        callback(ok)
    }
}
