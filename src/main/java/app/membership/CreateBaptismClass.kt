/*
 * Creates a baptism class from a prepared payload, holding loadingSaveFlow true while the request
 * runs, and reports a success flag and message through the callback.
 */
package app.membership

import app.finance.ui3.WeeklyReportUpdater
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

class CreateBaptismClass(
    private val viewModel: MembershipViewModel,
    private val payload: BaptismClassCreatePayload,
    private val callback: WeeklyReportUpdater,
) {
    suspend operator fun invoke() {
        viewModel.loadingSaveFlow.value = true
        try {
            when (val result = viewModel.repository.createBaptismClass(payload)) {
                is APIResult.Success -> {
                    viewModel.reloadHouseholds()
                    callback.invoke(true, null)
                }
                is APIResult.Error -> callback.invoke(false, result.message)
                else -> callback.invoke(false, "Unable to create class.")
            }
        } catch (e: Exception) {
            // Cancellation propagates. Any other exception becomes a failed callback carrying the
            // exception's message, which may be null.
            if (e is CancellationException) throw e
            callback.invoke(false, e.message)
        } finally {
            // Runs on every exit path, cancellation included, so the save indicator is cleared.
            viewModel.loadingSaveFlow.value = false
        }
    }
}
