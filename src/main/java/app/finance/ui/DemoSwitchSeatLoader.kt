/*
 * Clears both states to null first, then fills them from fetchDemoSwitches only when switched; a
 * failed result leaves both null.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.DemoSwitchState

suspend fun loadDemoSwitchSeat(
    switchState: DemoSwitchState,
    api: SessionViewModel,
    seatState: MutableState<String?>,
    nameState: MutableState<String?>
) {
    seatState.value = null
    nameState.value = null
    if (!switchState.switched) {
        return
    }
    when (val result = api.fetchDemoSwitches()) {
        is APIResult.Success -> {
            // A missing or blank seat stays null, so a seat of "  " leaves seatState null.
            seatState.value = result.data.current?.seat?.takeUnless { it.isBlank() }
            nameState.value = result.data.current?.name?.takeUnless { it.isBlank() }
        }
        else -> Unit
    }
}
