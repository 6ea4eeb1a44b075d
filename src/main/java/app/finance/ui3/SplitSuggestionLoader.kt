/*
 * Loads a split suggestion for one bank transaction row through BankTransactionService, stores the
 * suggested item and destination options, and only then clears the loading flag.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.WeeklyMatchItem
import app.finance.viewmodel.BankTransactionService
import com.melvaza.churchos.finance.model.BankTransactionRow

class SplitSuggestionLoader(
    private val row: BankTransactionRow,
    private val viewModel: BankTransactionService,
    private val splitState: MutableState<WeeklyMatchItem?>,
    private val destinationOptionsState: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun load() {
        // Rows without splitSuggested return at once and leave all three states, loadingState
        // included, unchanged.
        if (!row.splitSuggested) return
        val (item, destinations) = viewModel.loadSplitSuggestion(row)
        splitState.value = item
        destinationOptionsState.value = destinations
        loadingState.value = false
    }
}
