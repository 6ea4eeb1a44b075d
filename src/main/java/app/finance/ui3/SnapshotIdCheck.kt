package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import kotlinx.coroutines.CoroutineScope

/** Stores the count fetched for the current statement, or 0 when there is none or it may not be closed. */
class SnapshotIdCheck(
    val snapshot: MutableState<FinanceSnapshotStatement?>,
    val canClose: Boolean,
    val fetchBudgets: suspend (String) -> Int,
    val stats: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    /**
     * stats is always written: 0 when there is no statement or canClose is false, so no earlier
     * statement's count remains.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val statement = snapshot.value
        var count = 0
        if (statement != null && canClose) {
            count = fetchBudgets(statement.id)
        }
        stats.value = count
    }
}
