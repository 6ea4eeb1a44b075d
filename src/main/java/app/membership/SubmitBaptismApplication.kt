package app.membership

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.melvaza.churchos.membership.model.BaptismApplicationPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

private class SubmitBaptismApplication(
    private val vm: MembershipViewModel,
    private val classId: String,
    private val icNumber: String,
    private val notes: String?,
    private val onResult: (Boolean, String?) -> Unit,
) {
    suspend operator fun invoke() {
        vm.loadingSaveFlow.value = true
        try {
            // Blank or missing notes are sent as null rather than as an empty string.
            when (val result = vm.repository.createBaptismApplication(
                BaptismApplicationPayload(
                    classId,
                    icNumber,
                    notes?.takeIf { it.isNotBlank() }
                )
            )) {
                is APIResult.Success -> {
                    vm.reloadHouseholds()
                    onResult(true, null)
                }
                is APIResult.Error -> onResult(false, result.message)
                else -> onResult(false, "Unable to submit application.")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not reported to the caller as a
            // failed submission.
            if (e is CancellationException) throw e
            onResult(false, e.message)
        } finally {
            // Runs on every path, including a rethrown cancellation, so the saving indicator is
            // always cleared.
            vm.loadingSaveFlow.value = false
        }
    }
}

/** Applies for a baptism class with the member's IC number; [onResult] gets whether it was taken and the server's message. */
fun MembershipViewModel.applyForBaptism(classId: String, icNumber: String, notes: String?, onResult: (Boolean, String?) -> Unit) {
    viewModelScope.launch { SubmitBaptismApplication(this@applyForBaptism, classId, icNumber, notes, onResult)() }
}
