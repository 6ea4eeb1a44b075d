/*
 * Loads pending approvals with a GET and fills a screen's list, count, error and access-denied
 * states. Loading is raised and the error and access flags are reset first, and the reply is
 * decoded as UnifiedApprovalsResponse. An Error whose message mentions access restriction or
 * permission sets the access-denied flag instead of showing text, while network and session
 * failures get fixed messages. On any failure the previous list and count are left as they were.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class PendingApprovalsLoader(private val sessionViewModel: SessionViewModel, private val loadingState: MutableState<Boolean>, private val errorState: MutableState<String?>, private val accessDeniedState: MutableState<Boolean>, private val approvalsState: MutableState<List<*>?>, private val countState: MutableIntState) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val accessDenied = accessDeniedState
        val loading = loadingState
        val error = errorState
        loading.value = true
        error.value = null
        accessDenied.value = false
        val client: APIClient = sessionViewModel.apiClient
        val raw: APIResult<String> = client.executeRaw("/api/approvals/pending", "GET", null, true, false, null, null, emptyMap())
        val parsed: APIResult<*> = if (raw is APIResult.Success) {
            try {
                val jsonString = (raw as APIResult.Success<String>).data
                val json = client.json
                json.serializersModule
                val result = json.decodeFromString(UnifiedApprovalsResponse.serializer(), jsonString)
                APIResult.Success(result)
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
        } else if (raw is APIResult.Error || raw is APIResult.NetworkError || raw is APIResult.Unauthorized) {
            raw
        } else {
            throw NoWhenBranchMatchedException()
        }
        if (parsed is APIResult.Success<*>) {
            approvalsState.value = (parsed.data as UnifiedApprovalsResponse).items
            // The count is the total over every value in the counts map: values 2 and 3 give 5,
            // and an empty map gives 0.
            countState.intValue = (parsed.data as UnifiedApprovalsResponse).counts.values.sum()
        } else if (parsed is APIResult.Error) {
            // Lowercasing with Locale.ROOT keeps matching independent of the device language, so
            // "Access Restricted" and "No PERMISSION" both match.
            val message = parsed.message
            val root = Locale.ROOT
            if (message.lowercase(root).contains("access restricted")) {
                accessDeniedState.value = true
            } else {
                val lower = parsed.message.lowercase(root)
                if (lower.contains("permission")) {
                    accessDeniedState.value = true
                } else {
                    errorState.value = parsed.message
                }
            }
        } else if (parsed is APIResult.NetworkError) {
            errorState.value = "Unable to connect. Please check your connection."
        } else {
            if (parsed !is APIResult.Unauthorized) {
                throw NoWhenBranchMatchedException()
            }
            // Unauthorized only shows a message here, and nothing is signed out.
            errorState.value = "Session expired."
        }
        // Loading ends only after the outcome states are written, on every branch that does not
        // throw.
        loadingState.value = false
    }
}
