/*
 * Loads the volunteer overview for the given filters, then duties, under scheduleLoading; a failed
 * overview sets scheduleError via errorMessage, and an exception sets its message or a fixed
 * fallback.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

import java.util.concurrent.CancellationException

internal suspend fun volunteerScheduleCoroutine(
    viewModel: MinistryViewModel,
    view: String,
    sunday: String?,
    unitId: String?,
    year: Int?,
    dateFrom: String?
) {
    viewModel.scheduleLoading.value = true
    // Cleared first so an error from an earlier load does not linger after a success.
    viewModel.scheduleError.value = null
    try {
        when (val overview = viewModel.repository.getVolunteerOverview(view, sunday, unitId, year, dateFrom)) {
            is APIResult.Success -> {
                viewModel.volunteerOverview.value = overview.data
                // Duties load only after the overview succeeds; a failed duties result is ignored,
                // keeping the previous duties.
                when (val duties = viewModel.repository.getMyDuties()) {
                    is APIResult.Success -> viewModel.duties.value = duties.data.duties
                    else -> Unit
                }
            }
            else -> viewModel.scheduleError.value = viewModel.errorMessage(overview)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (unknown: Exception) {
        viewModel.scheduleError.value = unknown.message ?: "Unable to load volunteer schedule."
    } finally {
        viewModel.scheduleLoading.value = false
    }
}
