/*
 * Fetches the finance-settings endpoint on each load() call and writes two booleans into the
 * Compose state holders; a non-success result leaves both states as they were.
 */
package app.finance.ui2

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

/**
 * Loads the finance-settings payload into two state holders: the
 * canChangeOnBehalf flag and the financeRules.weeklyReportOnBehalfUploads flag.
 */
internal class FinanceSettingsLoader(
    private val client: APIClient,
    private val canChangeOnBehalfState: androidx.compose.runtime.MutableState<Boolean>,
    private val weeklyReportOnBehalfState: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun load() {
        when (val result = client.executeRaw("/api/church/finance-settings")) {
            is APIResult.Success -> {
                // A payload that is not a String fails the cast, and malformed JSON throws; both
                // propagate out of load().
                val obj = JSONObject(result.data as String)
                canChangeOnBehalfState.value = obj.optBoolean("canChangeOnBehalf", false)
                val rules = obj.optJSONObject("financeRules")
                // If financeRules is absent or not an object, rules is null, so the flag falls
                // back to false.
                weeklyReportOnBehalfState.value = rules?.optBoolean("weeklyReportOnBehalfUploads", false) ?: false
            }
            else -> Unit
        }
    }
}
