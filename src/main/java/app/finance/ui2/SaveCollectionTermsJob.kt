/*
 * Posts collection terms to the finance settings endpoint and mirrors the server's answer into
 * Compose state. On success the returned terms replace the local list, and the default, error and
 * failure states are reset. On a failure only the failure flag and the message change. The saving
 * flag is cleared after every handled result.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONArray
import org.json.JSONObject

class SaveCollectionTermsJob(
    private val terms: List<String>,
    private val client: APIClient,
    private val termsList: SnapshotStateList<String>,
    private val successMessage: String,
    private val errorFallback: String,
    private val isDefaultState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val failedState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val savingState: MutableState<Boolean>
) {
    suspend fun save() {
        // The body wraps the list, so ["Tithe","Offering"] is sent as
        // {"terms":["Tithe","Offering"]}.
        val payload = JSONObject().put("terms", JSONArray(terms)).toString()
        val res = client.executeRaw("/api/church/finance-settings/collection-terms", "POST", payload)
        when (res) {
            is APIResult.Success -> {
                val data = JSONObject(res.data)
                // The list is cleared and then refilled from the response, so it shows the
                // server's terms rather than the ones sent.
                termsList.clear()
                termsList.addAll(toStringList(data.optJSONArray("terms")))
                // isDefault is false when the response omits it.
                isDefaultState.value = data.optBoolean("isDefault", false)
                errorState.value = ""
                failedState.value = false
                messageState.value = successMessage
            }
            is APIResult.Error -> {
                failedState.value = true
                // The server message is preferred, and only a null message falls back to
                // errorFallback.
                messageState.value = res.message ?: errorFallback
            }
            is APIResult.NetworkError -> {
                failedState.value = true
                messageState.value = errorFallback
            }
            is APIResult.Unauthorized -> {
                failedState.value = true
                messageState.value = errorFallback
            }
        }
        savingState.value = false
    }
}
