/*
 * Checks the given household members in at the session and reports the outcome through onResult.
 * The payload carries the last stored fix, or null coordinates when none has been taken. Success
 * stamps lastUpdated and starts a resync; failure sets the error text, with the request-failed
 * string as fallback. The locating flag is lowered before onResult runs, so the callback already
 * sees the finished state.
 */
package app.attendance2

import android.content.Context
import com.melvaza.churchos.R
import attendance.model.ActiveAttendanceSessionInfo
import attendance.model.CheckInPayload

suspend fun requestLocation(
    viewModel: LocationViewModel,
    session: ActiveAttendanceSessionInfo,
    memberIds: List<String>,
    context: Context,
    onResult: (Boolean) -> Unit
) {
    viewModel._locating.value = true
    viewModel._error.value = null

    val result = viewModel.repository.checkIn(
        CheckInPayload(
            sessionId = session.id,
            memberIds = memberIds,
            latitude = viewModel.lastLocation?.latitude,
            longitude = viewModel.lastLocation?.longitude,
            accuracy = viewModel.lastLocation?.accuracy
        )
    )

    val success = result is com.melvaza.churchos.network.APIResult.Success

    if (success) {
        viewModel._lastUpdated.value = System.currentTimeMillis()
        viewModel.syncLocation(context)
    } else {
        viewModel._error.value =
            viewModel.errorMessage(
                result,
                context,
                context.getString(R.string.request_location_failed)
            )
    }

    viewModel._locating.value = false
    onResult(success)
}
