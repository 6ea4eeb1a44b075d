/*
 * Runs one "advance cycle" request as a suspend function object that takes a CoroutineScope and
 * works only through the Compose states passed in. It raises the busy flag and clears old text,
 * then POSTs the target status and any override reason. It turns the reply into a result string
 * and, on success, closes both dialogs and calls back. Last, it flips the reload state so the
 * screen loads readiness again, whatever the outcome.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.put

// Advances the cycle to the requested status, reports the outcome, then reloads its readiness.
internal class AdvanceCycleCoroutine(
    private val client: APIClient, private val cycle: BjCycle,
    private val cycleLabelFrom: String, private val cycleLabelTo: String,
    private val successMessage: String, private val onAdvanced: () -> Unit,
    private val isAdvancing: MutableState<Boolean>,
    private val result: MutableState<String?>, private val message: MutableState<String?>,
    private val toStatus: String, private val overrideReason: String?,
    private val overrideDialogOpen: MutableState<Boolean>, private val reasonInputOpen: MutableState<Boolean>,
    private val reloadState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The busy flag goes up before any other step, so the UI can show progress for the whole
        // request.
        isAdvancing.value = true
        // Old result and message text is cleared first, so nothing from an earlier attempt shows
        // while this one runs.
        result.value = null
        message.value = null
        val bodyJson = kotlinx.serialization.json.buildJsonObject {
            put("to", toStatus)
            // The override reason is added only when it is non-null, so a plain advance sends just
            // the "to" key.
            overrideReason?.let { put("overrideReason", it) }
        }
        // Only a Success is decoded further; Error, NetworkError and Unauthorized pass through
        // unchanged.
        val response = when (val r = client.executeRaw(
            "/api/annual-planning/cycles/${cycle.id}/advance",
            method = "POST",
            jsonBody = bodyJson.toString(),
            authenticated = true,
        )) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(client.json.decodeFromString(BjOk.serializer(), r.data))
                } catch (e: Exception) {
                    // If the body does not parse as BjOk, the outcome becomes an Error with the
                    // client's generic message, so the dialogs stay open and the callback is
                    // skipped.
                    APIResult.Error(client.somethingWentWrong())
                }
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
        // The result is set from the response on every path, with both cycle labels passed in.
        result.value = response.errorMessage(cycleLabelFrom, cycleLabelTo)
        if (response is APIResult.Success<*>) {
            message.value = successMessage
            overrideDialogOpen.value = false
            reasonInputOpen.value = false
            onAdvanced()
        }
        // The reload is triggered after failures too, so the readiness shown matches the server
        // even when the advance was refused.
        loadReadiness(client, cycle, reloadState)
        isAdvancing.value = false
    }
}

/**
 * Has the cycle's screen load its readiness again (the cycle list and the submission board): the
 * screen's load is keyed on [reloadState], so flipping it starts a fresh load for [cycle].
 */
internal fun loadReadiness(client: APIClient, cycle: BjCycle, reloadState: MutableState<Boolean>) {
    // Any change of value counts, so true becomes false and false becomes true, and each call is
    // one fresh trigger.
    reloadState.value = !reloadState.value
}
