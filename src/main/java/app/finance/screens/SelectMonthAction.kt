package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.ui2.headquartersShareRequest
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One month of a headquarters payment's menu: closes the menu and posts the payment's [month]
 * (headquartersShareRequest), which reloads the share into [dataState] and [summaryState]. An empty
 * month takes the payment's allocation back.
 */
class SelectMonthAction(
    private val scope: CoroutineScope,
    private val menuState: MutableState<Boolean>,
    private val savingState: MutableState<Boolean>,
    private val client: APIClient,
    private val entryId: String,
    private val month: String,
    private val errorState: MutableState<String?>,
    private val dataState: MutableState<Any?>,
    private val summaryState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        savingState.value = true
        scope.launch { headquartersShareRequest(client, entryId, month, errorState, dataState, summaryState, savingState) }
    }
}
