package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

/**
 * Confirms or declines a role assignment. On success `onDone` runs and `onResult` gets true;
 * on failure the error is published and `onResult` gets false. The busy flag is cleared at the end.
 */
internal class UpdateAssignmentStatus(
    private val viewModel: MinistryViewModel,
    private val note: String,
    private val action: String,
    private val assignmentId: String,
    private val onDone: () -> Unit,
    // Receives whether the update succeeded.
    private val onResult: (Boolean) -> Unit,
) {
    suspend fun update() {
        viewModel.assignmentBusy.value = true
        // Clears any earlier error so an old message isn't shown beside this attempt.
        viewModel.assignmentError.value = null
        try {
            when (val result = viewModel.repository.updateVolunteerAssignment(
                assignmentId = assignmentId,
                status = action,
                note = note,
            )) {
                is APIResult.Success -> {
                    // Any action other than "confirm" is reported as declined.
                    viewModel.assignmentMessage.value = if (action == "confirm")
                        "Serving confirmed!" else "Assignment declined."
                    // onDone runs before onResult(true); if onDone throws, onResult gets false
                    // instead.
                    onDone()
                    onResult(true)
                }
                else -> {
                    // The fallback text covers results that are not APIResult.Error or carry no
                    // message.
                    viewModel.assignmentError.value =
                        (result as? APIResult.Error)?.message ?: "Unable to update this assignment."
                    onResult(false)
                }
            }
        } catch (cause: CancellationException) {
            // Rethrown so coroutine cancellation propagates; the finally block still clears the
            // busy flag.
            throw cause
        } catch (error: Exception) {
            viewModel.assignmentError.value = error.message ?: "Unable to update this assignment."
            onResult(false)
        } finally {
            viewModel.assignmentBusy.value = false
        }
    }
}
