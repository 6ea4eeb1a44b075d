package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.ReconciliationUnmatchPayload

/**
 * The payload carries only the session id and the reason.
 */
internal suspend fun ReconciliationViewModel.unmatchReconciliation(
    session: ReconciliationSession,
    reason: String
) =
    repository.unmatchReconciliation(
        ReconciliationUnmatchPayload(
            sessionId = session.id,
            reason = reason
        )
    )
