/*
 * Sends a reconcile request for one statement line. The session and statement ids are taken from
 * the session.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationSession

/**
 * Any matchType other than "manual" sends action "auto". The raw matchType is still passed
 * through.
 */
suspend fun MatchSession(owner: ReconciliationViewModel, reconciledBy: String, lineId: String, matchType: String, session: ReconciliationSession) =
    owner.repository.reconcile(
        ReconciliationMatchPayload(
            sessionId = session.id,
            statementId = session.statementId,
            reconciledBy = reconciledBy,
            lineId = lineId,
            action = if (matchType == "manual") "manual" else "auto",
            matchType = matchType
        )
    )
