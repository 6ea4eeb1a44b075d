/*
 * Sends a reminder request for one cycle and reports the outcome through Compose states. Loading
 * is raised and earlier outputs are cleared first, and the reply is decoded as BjRemindResult. A
 * result text is then derived from it, and on success a summary is built from the sizes of the
 * departments and alreadyToday lists.
 */
package app.management.ui

import android.content.Context
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjRemindResult
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.runtime.MutableState

/**
 * Posts a reminder for the cycle, for all units or, when an organization unit id
 * is given, for that unit only.
 */
internal suspend fun remindCycle(
    organizationUnitId: String?,
    apiClient: APIClient,
    cycle: BjCycle,
    successText: String,
    failureText: String,
    loadingState: MutableState<Boolean>,
    summaryState: MutableState<String?>,
    resultState: MutableState<String?>,
    context: Context,
) {
    loadingState.value = true
    // Clearing both outputs first keeps text from a previous run from showing during this request.
    summaryState.value = null
    resultState.value = null
    val body =
        if (organizationUnitId == null) "{}"
        else buildJsonObject { put("organizationUnitId", organizationUnitId) }.toString()
    val result = when (
        val r =
            apiClient.executeRaw("/api/annual-planning/cycles/${cycle.id}/remind", "POST", body, true, contentType = null, headers = emptyMap())
    ) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<BjRemindResult>(r.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> r
        is APIResult.NetworkError -> r
        is APIResult.Unauthorized -> r
    }
    // resultState is set from the result for every outcome, while summaryState is set only when
    // the reply was decoded.
    resultState.value = result.errorMessage(successText, failureText)
    (result as? APIResult.Success)?.data?.let { data ->
        summaryState.value = context.getString(R.string.bj_remind_summary, data.departments.size, data.alreadyToday.size)
    }
    // Loading is lowered only after both output states are written.
    loadingState.value = false
}
