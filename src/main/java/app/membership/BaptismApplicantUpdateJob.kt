/*
 * Sends a baptism applicant update to the repository while the saving flag is raised, reloads
 * households on success, and reports the outcome to the callback as a success flag plus an
 * optional error message.
 */
package app.membership

import app.finance.ui3.WeeklyReportUpdater
import com.melvaza.churchos.membership.model.BaptismApplicantUpdatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun MembershipViewModel.baptismApplicantUpdateJob(
    payload: BaptismApplicantUpdatePayload,
    onResult: WeeklyReportUpdater,
) {
    _isSavingBaptismApplicant.value = true
    try {
        when (val result = repository.updateBaptismApplicant(payload)) {
            is APIResult.Success -> {
                reloadHouseholds()
                onResult(true, null)
            }
            is APIResult.Error -> onResult(false, result.message)
            else -> onResult(false, "Unable to update candidate.")
        }
    } catch (cancellation: CancellationException) {
        // Rethrown ahead of the generic catch so that cancellation stops the coroutine instead of
        // being reported as a failed save.
        throw cancellation
    } catch (error: Exception) {
        onResult(false, error.message)
    } finally {
        // This runs in finally, so the flag drops after success, error and cancellation alike.
        _isSavingBaptismApplicant.value = false
    }
}
