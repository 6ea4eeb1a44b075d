/*
 * Saves the fiscal-year start month to the finance-settings endpoint with a PATCH and mirrors the
 * outcome in Compose state. It runs as a suspend lambda in a fixed order. It raises the saving
 * flag and clears old messages, sends the month, decodes the reply as FinanceSettingsDto, lowers
 * the flag, and then writes one outcome. On success the month state is replaced with the month the
 * server returned.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FiscalYearStartSaver(private val sessionViewModel: SessionViewModel, private val savingState: MutableState<Boolean>, private val errorState: MutableState<String?>, private val successState: MutableState<String?>, private val fiscalYearStartMonthState: MutableIntState) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val saving = savingState
        val success = successState
        val error = errorState
        // Both messages are cleared up front so a new save never appears beside a message left
        // from an earlier one.
        saving.value = true
        error.value = null
        success.value = null
        // The body is a one-field object, so month 4 gives {"fiscalYearStartMonth":4}.
        val str = buildJsonObject { put("fiscalYearStartMonth", fiscalYearStartMonthState.intValue) }.toString()
        val client: APIClient = sessionViewModel.apiClient
        val raw: APIResult<String> = client.executeRaw("/api/church/finance-settings", "PATCH", str, true, false, null, null, emptyMap())
        // Only a Success carries text to decode. A decode exception becomes an Error with the
        // client's generic message, while Error, NetworkError and Unauthorized pass through as
        // they are.
        val parsed: APIResult<*> = if (raw is APIResult.Success) {
            try {
                val responseText = (raw as APIResult.Success<String>).data
                val json = client.json
                json.serializersModule
                val result = json.decodeFromString(FinanceSettingsDto.Companion.serializer(), responseText)
                APIResult.Success(result)
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
        } else if (raw is APIResult.Error || raw is APIResult.NetworkError || raw is APIResult.Unauthorized) {
            raw
        } else {
            throw NoWhenBranchMatchedException()
        }
        saving.value = false
        if (parsed is APIResult.Success<*>) {
            // The month the server stored, not the one that was sent, ends up in the picker state.
            fiscalYearStartMonthState.intValue = (parsed.data as FinanceSettingsDto).fiscalYearStartMonth
            successState.value = "Finance settings saved."
        } else if (parsed is APIResult.Error) {
            errorState.value = parsed.message
        } else {
            // NetworkError and Unauthorized reach this branch and share one fixed message.
            errorState.value = "Unable to save finance settings."
        }
    }
}
