/*
 * Sends one check-in for several members with the device's last known location, which may be null,
 * and reports progress through LocationViewModel's flows. locating is true during the call and
 * reset on every path; success stamps lastUpdated and runs syncLocation, and otherwise
 * errorMessage builds the error from the result and fallback.
 */
package app.attendance2

import android.content.Context
import attendance.model.ActiveAttendanceSessionInfo
import attendance.model.CheckInPayload
import com.melvaza.churchos.network.APIResult

suspend fun submitCheckInJob(
    session: ActiveAttendanceSessionInfo,
    locationVM: LocationViewModel,
    context: Context,
    memberIds: List<String>,
    fallback: String
) {
    locationVM._locating.value = true
    locationVM._error.value = null
    val location = locationVM.lastLocation
    val payload = CheckInPayload(
        sessionId = session.id,
        memberIds = memberIds,
        latitude = location?.latitude,
        longitude = location?.longitude,
        accuracy = location?.accuracy,
    )
    when (val r = locationVM.repository.checkIn(payload)) {
        is APIResult.Success -> {
            locationVM._lastUpdated.value = System.currentTimeMillis()
            locationVM.syncLocation(context)
        }
        else -> locationVM._error.value = locationVM.errorMessage(r, context, fallback)
    }
    locationVM._locating.value = false
}
