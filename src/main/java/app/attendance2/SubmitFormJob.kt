/*
 * Creates an attendance session from the form values and reports through the callback, reloading
 * the session list first when creation succeeds. Any exception thrown by the call or the reload is
 * caught and reported as false. SubmitFormJob packages submitForm as a suspend function taking a
 * scope, so it can be launched.
 */
package app.attendance2

import attendance.model.CreateAttendanceSessionPayload
import kotlinx.coroutines.CoroutineScope

suspend fun submitForm(
    memberId: String,
    venueId: String?,
    note: String,
    viewModel: AttendanceViewModel,
    result: (Boolean) -> Unit
) {
    try {
        // A blank title is sent as null.
        val sanitizedVenue = venueId?.takeIf { it.isNotBlank() }
        // Arguments map by position: memberId becomes the unit id, the venueId value the title and
        // note the occurredAt value.
        val response = viewModel.repository.createAttendance(
            CreateAttendanceSessionPayload(
                organizationUnitId = memberId,
                title = sanitizedVenue,
                occurredAt = note
            )
        )

        if (response is com.melvaza.churchos.network.APIResult.Success) {
            viewModel.loadSessions()
            result(true)
        } else {
            result(false)
        }
    } catch (e: Exception) {
        result(false)
    }
}

/** The create-session form's job: submitForm for the unit, title and date, launched in a scope. */
class SubmitFormJob(
    private val unitId: String,
    private val title: String,
    private val date: String,
    private val viewModel: AttendanceViewModel,
    private val result: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * unitId, title and date fill submitForm's memberId, venueId and note in that order.
     */
    override suspend fun invoke(scope: CoroutineScope) = submitForm(unitId, title, date, viewModel, result)
}
