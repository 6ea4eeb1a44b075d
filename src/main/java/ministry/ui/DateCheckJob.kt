/*
 * Checks the start-date text and, only when its first ten characters look like yyyy-MM-dd,
 * launches LoadBudgetLines with those characters in the view model's scope.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ministry.LoadBudgetLines
import app.ministry.MinistryViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class DateCheckJob(
    private val startDateState: MutableState<String>,
    private val viewModel: MinistryViewModel,
) {
    fun check() {
        val formatted = startDateState.value.take(10)
        // Only the digit shape is checked, so 9999-99-99 passes.
        if (!Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(formatted).matches()) return
        viewModel.viewModelScope.launch { LoadBudgetLines(viewModel, formatted).load() }
    }
}
