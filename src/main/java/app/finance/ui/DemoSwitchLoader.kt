/*
 * Fetches demo switch targets through the session and either publishes them to the targets state
 * or writes a message into the error state.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.DemoSwitchTarget

suspend fun loadDemoSwitches(
    session: SessionViewModel,
    unavailable: String,
    targets: MutableState<List<DemoSwitchTarget>>,
    error: MutableState<String?>,
) {
    when (val res = session.fetchDemoSwitches()) {
        is APIResult.Success -> targets.value = res.data.targets
        is APIResult.Error -> error.value =
            if (res.message == "Server unavailable" || res.message.contains("Request failed")) unavailable
            else res.message
        else -> error.value = unavailable
    }
}
