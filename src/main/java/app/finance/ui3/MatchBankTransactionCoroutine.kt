package app.finance.ui3

import app.finance.viewmodel.BankTransactionService
import com.melvaza.churchos.finance.model.BankTransactionRow

// Selects the row whose original id is pending; the pending id is dropped once the row is
// found, or when loading has finished with rows present and none of them matches.
suspend fun matchBankTransaction(
    viewModel: BankTransactionService,
    originalIdState: androidx.compose.runtime.MutableState<String?>,
    rowsState: androidx.compose.runtime.MutableState<List<BankTransactionRow>>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    if (originalIdState.value != null) {
        val rows = rowsState.value
        val notLoading = !loadingState.value
        val hasRows = rowsState.value.isNotEmpty()
        // This guard keeps a pending id while rows are still loading or empty, so its row can
        // still arrive later.
        val shouldClear = notLoading && hasRows
        val pendingId = viewModel.pendingEdit.value
        if (pendingId != null) {
            val row = rows.firstOrNull { it.originalId == pendingId }
            if (row != null) {
                // compareAndSet keeps any row already selected, but the pending id is cleared
                // either way.
                viewModel.selectedRow.compareAndSet(null, row)
                viewModel.pendingEdit.value = null
            } else {
                if (shouldClear) viewModel.pendingEdit.value = null
            }
        }
    }
}
