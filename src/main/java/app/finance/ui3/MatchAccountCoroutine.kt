/*
 * Links a matched statement to an account by passing the match's id as the statement id, with the
 * account, date range and the loading and error state, to clearPendingStatementLink.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.StatementAccountMatch
import androidx.compose.runtime.MutableState

internal suspend fun matchAccountCoroutine(
    match: StatementAccountMatch,
    accountId: String,
    startDate: String,
    endDate: String,
    callback: FinanceApi,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    val statementId = match.id
    clearPendingStatementLink(callback, loadingState, errorState, statementId, accountId, startDate, endDate)
}
