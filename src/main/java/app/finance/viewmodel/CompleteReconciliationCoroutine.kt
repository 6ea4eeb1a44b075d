/*
 * Sends a completion request that carries only the session's id and returns the repository's
 * result unchanged. No view-model state is written, so the caller decides what to show.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationCompletePayload
import com.melvaza.churchos.finance.model.ReconciliationSessionOnlyResponse
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.network.APIResult

suspend fun ReconciliationViewModel.completeReconciliationCoroutine(
        session: ReconciliationSession
    ): APIResult<ReconciliationSessionOnlyResponse> {
        val payload = ReconciliationCompletePayload(
                reconciliationId = session.id,
            )
        return repository.completeReconciliation(payload)
    }
