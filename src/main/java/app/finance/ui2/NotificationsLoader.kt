/*
 * Fetches the notification list for a session and publishes the result into Compose state holders
 * that the caller owns and shares with the UI. The single load call raises the loading flag and
 * clears any earlier error. It then sends a GET through the view model's API client and decodes
 * the raw string body. Finally it writes either the notifications and unread count or an error
 * message, and lowers the loading flag.
 */
package app.finance.ui2

import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class NotificationsLoader {
    final val errorState: MutableState<String?>
    final val loadingState: MutableState<Boolean>
    final val notificationsState: MutableState<List<*>?>
    final val unreadCountState: MutableIntState
    final val viewModel: SessionViewModel

    constructor(viewModel: SessionViewModel, loadingState: MutableState<Boolean>, errorState: MutableState<String?>, notificationsState: MutableState<List<*>?>, unreadCountState: MutableIntState) {
        this.viewModel = viewModel
        this.loadingState = loadingState
        this.errorState = errorState
        this.notificationsState = notificationsState
        this.unreadCountState = unreadCountState
    }

    suspend fun load() {
        loadingState.value = true
        errorState.value = null
        val client = viewModel.apiClient
        var result: APIResult<*> = client.executeRaw("/api/notifications", "GET", null, true, contentType = null, headers = emptyMap())
        // A body that is not a String, or one that fails to decode, becomes an Error carrying the
        // client's generic message, so the next when only ever sees decoded data.
        result = when (result) {
            is APIResult.Success -> try {
                val raw = result.data as String
                val data2 = client.json.decodeFromString(NotificationsResponse.serializer(), raw)
                APIResult.Success(data2)
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
        }
        // On failure the previous notifications and unread count stay in place and only errorState
        // changes; after a success errorState stays null because it was cleared above.
        when (result) {
            is APIResult.Success -> {
                val data = result.data as NotificationsResponse
                notificationsState.value = data.notifications
                unreadCountState.intValue = data.unreadCount
            }
            is APIResult.Error -> errorState.value = result.message
            is APIResult.NetworkError -> errorState.value = "Unable to load notifications. Please check your connection."
            is APIResult.Unauthorized -> errorState.value = "Session expired."
        }
        loadingState.value = false
    }
}
