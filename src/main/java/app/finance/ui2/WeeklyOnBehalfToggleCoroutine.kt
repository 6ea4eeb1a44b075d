/*
 * Posts the new weekly on-behalf setting as an "enabled" flag, then updates the caller's states.
 * On success it stores the server's value and clears the error; on any other result it records the
 * error message.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

internal suspend fun weeklyOnBehalfToggleCoroutine(
    api: APIClient,
    newValue: Boolean,
    weeklyOnBehalf: MutableState<Boolean?>,
    saveError: MutableState<String?>,
    saving: MutableState<Boolean>
) {
    val body = JSONObject()
        .put("enabled", newValue)
        .toString()
    when (val result = api.executeRaw("/api/church/finance-settings/weekly-on-behalf", "POST", body)) {
        is APIResult.Success -> {
            val json = JSONObject(result.data)
            // When the reply has no usable "enabled" field, newValue is kept.
            weeklyOnBehalf.value = json.optBoolean("enabled", newValue)
            saveError.value = null
        }
        else -> saveError.value = (result as? APIResult.Error)?.message
    }
    // Runs after either branch, so saving is cleared whether the request succeeded or failed.
    saving.value = false
}
