/*
 * Builds an auto-match request from the statement rows that no match uses yet and sends it through
 * the repository. On success it puts the returned candidates into the statements list and clears
 * the busy flag.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationAutoMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationAutoMatchResponse
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.ReconciliationStatementRowPayload
import com.melvaza.churchos.network.APIResult

suspend fun ReconciliationViewModel.autoMatchCoroutine(
        session: ReconciliationSession
    ): APIResult<ReconciliationAutoMatchResponse> {
        // The ids go into a set for the membership test below. A row that any existing match
        // already uses is left out of the request.
        val matchedStatementIds = _matches.value.map { it.statementRowId }.toSet()
        val payload = ReconciliationAutoMatchPayload(
                sessionId = session.id,
                statementRows = _statementLedger.value
                    .filter { it.id !in matchedStatementIds }
                    .map { row ->
                        ReconciliationStatementRowPayload(
                            id = row.id,
                            amount = row.amount,
                            date = row.date,
                            kind = row.kind,
                        )
                    },
            )
        val result = repository.autoMatchReconciliation(payload)
        // On failure the statements list and the busy flag are left as they were, and the caller
        // handles the returned result.
        if (result is APIResult.Success) {
            _statementsList.value = result.data.candidates
            _isBusy.value = false
        }
        return result
    }
