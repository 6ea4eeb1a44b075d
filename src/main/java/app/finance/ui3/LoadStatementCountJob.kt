/*
 * Loads a number for the statement id and stores it in count. toInt truncates, so 2.9 becomes 2.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement

private suspend fun loadStatementCountJob(
    statement: FinanceSnapshotStatement,
    loader: suspend (String) -> Number,
    count: MutableState<Int>,
) {
    count.value = loader(statement.id).toInt()
}
