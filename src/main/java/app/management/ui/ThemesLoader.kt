/*
 * Fetches the church identity for the year held in formState and publishes its themes, raising and
 * clearing loadingState around the request.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.ChurchAnnualTheme
import com.melvaza.churchos.management.model.ChurchIdentityForm
import com.melvaza.churchos.network.APIResult

private suspend fun ThemesLoader(
    service: LeadershipViewModel,
    yearTitle: String,
    errorTitle: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    titleState: MutableState<String?>,
    formState: MutableState<ChurchIdentityForm>,
    themesState: MutableState<List<ChurchAnnualTheme>?>,
    resourceName: String,
    contextLabel: String
) {
    loadingState.value = true
    // The error and title are cleared before the request so that stale values from an earlier load
    // do not show while this one runs.
    errorState.value = null
    titleState.value = null
    val res = service.repository.getChurchIdentity(formState.value.year)
    if (res is APIResult.Success) {
        val identityResponse = res.data
        themesState.value = identityResponse.themes
        // The title is set only on success. On failure, themesState keeps whatever value it held
        // before.
        titleState.value = yearTitle
    } else {
        // The error text is built from the resource name, context label, failed result and error
        // title.
        errorState.value = ServerErrorResponse(resourceName, contextLabel, res, errorTitle)
    }
    loadingState.value = false
}
