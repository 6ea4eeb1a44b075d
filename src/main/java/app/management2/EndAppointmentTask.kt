/*
 * Ends one appointment as of today's date and sends the server's answer to one of three view model
 * outlets. A success sets a notice and reloads succession, a last_seat_confirm error sets a
 * LastSeatQuestion, and any other outcome sets endAppointmentError. Any pending question is
 * cleared first, so a retry starts without a stale prompt.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

import java.time.LocalDate

data class EndAppointmentTask(
    private val viewModel: LeadershipViewModel,
    private val appointmentId: String,
    private val closeTerm: Boolean,
    private val nextRoute: String
) {
    suspend fun run() {
        viewModel.lastSeatQuestion.value = null
        // LocalDate.toString gives ISO yyyy-MM-dd form, using the device's default time zone.
        val endDate: String = LocalDate.now().toString()
        val result = viewModel.repository.endAssignment(
            appointmentId,
            endDate,
            closeTerm
        )
        when (result) {
            is APIResult.Success -> {
                viewModel.endAppointmentNotice.value = "Appointment ended."
                viewModel.endAppointmentError.value = null
                viewModel.loadSuccession(nextRoute)
            }
            is APIResult.Error -> {
                // The server asks for confirmation before the last seat is ended
                if (result.errorCode == "last_seat_confirm") {
                    // This records the same appointment and route. endAppointmentError is left as it
                    // was.
                    viewModel.lastSeatQuestion.value = LastSeatQuestion(
                        positionId = nextRoute,
                        assignmentId = appointmentId,
                        message = result.message
                    )
                } else {
                    viewModel.endAppointmentError.value = ManagementErrorState(
                        message = result.message,
                        code = result.code
                    )
                }
            }
            else -> {
                // Other results, such as NetworkError or Unauthorized, get a default error state
                // with no server message or code.
                viewModel.endAppointmentError.value = ManagementErrorState()
            }
        }
    }
}
