/*
 * Loads two counts for the statement id in turn. Only when both are zero does it launch
 * applyStatementAction with true in the given scope, without waiting for it. firstState always
 * receives the second loader's count. secondState receives the first loader's count only when
 * either count is positive, and then nothing is launched.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun statementSaveJob(
    countLoader: suspend (String) -> Int,
    statement: FinanceSnapshotStatement,
    secondCountLoader: suspend (String) -> Int,
    firstState: MutableState<Int?>,
    secondState: MutableState<Int?>,
    scope: CoroutineScope,
    action: (Any?, Any?, Any?) -> Any?,
    resultState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    flagState: MutableState<Any?>,
) {
    val first = countLoader(statement.id)
    val second = secondCountLoader(statement.id)
    firstState.value = second
    if (first > 0 || second > 0) {
        secondState.value = first
        return
    }
    scope.launch {
        applyStatementAction(action, statement, true, resultState, errorState, flagState)
    }
}
