/*
 * Sends one cross-release decision through the owner's repository and mirrors its progress in the
 * owner's decisionLoading, decisionError and decisionMessage. Success sets the message, then calls
 * onSuccess and callback(true). An Error result or a thrown exception sets decisionError and calls
 * callback(false), while cancellation is rethrown.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal class CrossReleaseDecision(
    private val owner: MinistryViewModel,
    private val releaseId: String,
    private val action: String,
    private val onSuccess: () -> Unit,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        owner.decisionLoading.value = true; owner.decisionError.value = null
        try {
            val result = owner.repository.decideCrossRelease(releaseId, action, "")
            if (result is APIResult.Success) {
                // Any action other than "approve" shows the rejected message.
                owner.decisionMessage.value = if (action == "approve") "Cross-release approved!" else "Cross-release rejected."
                onSuccess(); callback(true)
            } else { owner.decisionError.value = (result as? APIResult.Error)?.message ?: "Unable to decide this release."; callback(false) }
        } catch (e: Exception) { if (e is CancellationException) throw e; owner.decisionError.value = e.message ?: "Unable to decide this release."; callback(false) }
        finally { owner.decisionLoading.value = false }
    }
}
