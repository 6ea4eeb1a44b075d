/*
 * Cancels the check-in of each listed member in the session in turn, stops at the first call that
 * does not succeed and turns that failure into the view model's error text. The locating flag is
 * raised for the run, lastUpdated is cleared and a fresh sync follows.
 */
package app.attendance2

import android.content.Context
import attendance.model.ActiveAttendanceSessionInfo
import com.melvaza.churchos.network.APIResult

suspend fun batchRequest(
    session: ActiveAttendanceSessionInfo,
    viewModel: LocationViewModel,
    context: Context,
    requestLocationString: String,
    memberIds: List<String>
) {
    viewModel._locating.value = true
    viewModel._error.value = null

    var anyError: APIResult<*>? = null

    for (id in memberIds) {
        val result = viewModel.repository.cancelCheckIn(session.id, id)
        if (result !is com.melvaza.churchos.network.APIResult.Success) {
            anyError = result
            // Members after the failing one are not tried, and those already cancelled are not
            // restored here.
            break
        }
    }

    if (anyError != null) {
        viewModel._error.value = viewModel.errorMessage(
            anyError,
            context,
            requestLocationString
        )
    }

    viewModel._lastUpdated.value = null
    viewModel._locating.value = false
    viewModel.syncLocation(context)
}
