/*
 * Suspending pass-through that forwards the repository, eight state holders and the response list
 * to importBankStatements. It moves the response from the first argument to the last and adds no
 * logic of its own.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.data.FinanceRepository

internal suspend fun LoadBudgetsJob(
    response: List<*>,
    remotePath: FinanceRepository,
    year: MutableState<Any?>,
    month: MutableState<Any?>,
    localTime: MutableState<Any?>,
    statementId: MutableState<Any?>,
    localFile: MutableState<Any?>,
    remoteName: MutableState<Any?>,
    context: MutableState<Any?>,
    claimId: MutableState<Any?>
) {
    importBankStatements(
        remotePath,
        year,
        month,
        localTime,
        statementId,
        localFile,
        remoteName,
        context,
        claimId,
        response
    )
}
