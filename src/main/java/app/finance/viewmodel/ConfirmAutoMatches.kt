/*
 * Sends the view model's current auto-match suggestions for confirmation. Rows flagged as
 * suggested become picks carrying their statement row, transaction and confidence. They are
 * wrapped with the session and statement ids, and the repository's result is returned unchanged.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ReconciliationConfirmPayload
import com.melvaza.churchos.finance.model.ReconciliationConfirmPick
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.network.APIResult

suspend fun confirmAutoMatches(
        viewModel: ReconciliationViewModel,
        session: ReconciliationSession
): APIResult<*> {
    // statementsList is read once, at call time; with no suggested rows the payload carries an
    // empty match list.
    val payload =
            ReconciliationConfirmPayload(
                    sessionId = session.id,
                    statementId = session.statementId,
                    matches =
                            viewModel.statementsList.value
                                    .filter { it.suggested }
                                    .map {
                                        ReconciliationConfirmPick(
                                                statementRowId = it.statementRowId,
                                                transactionId = it.transactionId,
                                                confidence = it.confidence
                                        )
                                    }
            )
    return viewModel.repository.confirmReconciliation(payload)
}
