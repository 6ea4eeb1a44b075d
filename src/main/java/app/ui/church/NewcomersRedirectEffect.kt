/*
 * Returns a coroutine block that moves the screen state from "newcomers" back to "home" whenever
 * the newcomers flag is false.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun NewcomersRedirectEffect(newcomersFlag: MutableState<Boolean>, screenState: MutableState<String>) : suspend CoroutineScope.() -> Unit {
    return {
        if(!newcomersFlag.value) {
            if(screenState.value == "newcomers") {
                screenState.value = "home"
            }
        }
    }
}
