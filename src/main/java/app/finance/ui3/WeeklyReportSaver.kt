/*
 * Validates and saves an edited weekly report row when clicked. Without a linked fund, it only
 * sets an error message. Otherwise it rebuilds the row from the five edit states and compares it
 * with the original. An unchanged row sets a different error, while a changed row marks saving,
 * clears the error and launches WeeklyReportSaveTask in scope with the same error and saving
 * states and onSaved.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyReportRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Checks the edited weekly report row and starts saving it when something changed. */
class WeeklyReportSaver(
    private val onSaved: (WeeklyReportRow) -> Unit,
    private val repository: FinanceApi,
    private val scope: CoroutineScope,
    private val context: Context,
    private val originalRow: WeeklyReportRow,
    private val normalizedEmail: String,
    private val errorState: MutableState<String?>,
    private val currencyState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val donorLabelState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val isSavingState: MutableState<Boolean>,
    private val hasLinkedFund: Boolean,
) : () -> Unit {

    override operator fun invoke() {
        if (!hasLinkedFund) {
            errorState.value = context.getString(2131691772, normalizedEmail)
        } else {
            // Keeps the first three fields and replaces the fourth to eighth with the edited values.
            val row = originalRow.copy(
                originalRow.component1(),
                originalRow.component2(),
                originalRow.component3(),
                currencyState.value,
                amountState.value,
                donorLabelState.value,
                categoryState.value,
                dateState.value,
            )
            // Data-class equality compares every field, so re-entering the same values counts as
            // no change and no request starts.
            if (row == originalRow) {
                errorState.value = context.getString(2131692233)
            } else {
                // The flag is set before launch, so the saving state is already true when the task
                // starts, and clearing the error drops any earlier message.
                isSavingState.value = true
                errorState.value = null
                scope.launch(
                    block = WeeklyReportSaveTask(
                        repository, row, normalizedEmail, onSaved, context, errorState, isSavingState,
                    ),
                )
            }
        }
    }
}
