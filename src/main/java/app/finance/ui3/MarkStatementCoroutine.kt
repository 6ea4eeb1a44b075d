/*
 * Sends a reviewed flag for a statement through the given action, which returns an error message,
 * or null on success.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement

suspend fun markStatement(
    reviewAction: suspend (String, Boolean) -> String?,
    statement: FinanceSnapshotStatement,
    reviewed: Boolean,
    busyState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    statementState: MutableState<FinanceSnapshotStatement?>,
) {
    busyState.value = true
    val message = reviewAction(statement.id, reviewed)
    busyState.value = false
    errorState.value = message
    // Only a null message updates the reviewed flag of the shown statement.
    if (message == null) {
        statementState.value = statement.copy(reviewed = reviewed)
    }
}
