package app.management2

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

/**
 * Shares isSaving with loadMeetingDetail, so whichever finishes first clears it.
 */
internal suspend fun LeadershipViewModel.loadOrgUnitDetail(orgUnitId: String) {
        isSaving.value = true
        try {
            when (val result = repository.fetchOrgUnitDetail(orgUnitId)) {
                is APIResult.Success -> orgUnitDetail.value = result.data
                is APIResult.Error -> actionError.value = result.message
                else -> Unit
            }
        } catch (throwable: Exception) {
            // Cancellation is rethrown; other exception messages go to actionError.
            if (throwable is CancellationException) throw throwable
            actionError.value = throwable.message
        } finally {
            // Always clears the flag, including on cancellation.
            isSaving.value = false
        }
}
