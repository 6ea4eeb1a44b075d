package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.ReconciliationUnmatchPayload

/**
 * The payload carries only the session id and the match's id.
 */
internal suspend fun ReconciliationViewModel.unmatchReconciliation(
    session: ReconciliationSession,
    matchId: String
) =
    repository.unmatchReconciliation(
        ReconciliationUnmatchPayload(
            reconciliationId = session.id,
            matchId = matchId
        )
    )
