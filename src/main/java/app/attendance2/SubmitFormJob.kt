package app.attendance2

import attendance.model.CreateAttendanceSessionPayload

suspend fun submitForm(
    memberId: String,
    venueId: String?,
    note: String,
    viewModel: AttendanceViewModel,
    result: (Boolean) -> Unit
) {
    try {
        // A blank venue id is sent as null.
        val sanitizedVenue = venueId?.takeIf { it.isNotBlank() }
        val response = viewModel.repository.createAttendance(
            CreateAttendanceSessionPayload(
                createdBy = memberId,
                venueId = sanitizedVenue,
                note = note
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
