/*
 * Handles a tap on a statement file in a payment form. When paymentType is "bill" it only records
 * the file as the selected result. Otherwise it marks the file as being submitted, resets the
 * busy, error and loading states, and starts a coroutine in scope with BooleanCallback. That
 * callback receives the file, the repository, the fixed form values and every form state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import com.melvaza.churchos.finance.model.CapturedFileBytes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentActionHandler(private val paymentType: MutableState<String>, private val selectedResult: MutableState<StatementFile?>, private val scope: CoroutineScope, private val submitting: MutableState<StatementFile?>, private val busyState: MutableState<Boolean>, private val errorMessage: MutableState<String?>, private val loadingState: MutableState<Boolean?>, private val repository: FinanceApi, private val referenceId: String, private val payerName: String, private val accountId: String, private val memo: String, private val dialogState: MutableState<StatementFile?>, private val amountState: MutableState<String>, private val dateState: MutableState<String>, private val categoryState: MutableState<String>, private val ledgerState: MutableState<String>, private val bankState: MutableState<String>, private val statusState: MutableState<String>, private val approverState: MutableState<String>, private val noteState: MutableState<String>, private val attachmentState: MutableState<CapturedFileBytes?>, private val reviewState: MutableState<Boolean>, private val payeeState: MutableState<String>, private val taxState: MutableState<String>, private val totalState: MutableState<String>, private val roundingState: MutableState<String>, private val currency: String, private val locale: String, private val extras: Map<String, List<String>?>?, private val source: String) : Function1<StatementFile, Unit> {
    override fun invoke(item: StatementFile) {
        // paymentType is read on each call, so changing it between taps changes which branch runs.
        if (paymentType.value == "bill") {
            selectedResult.value = item
        } else {
            submitting.value = item
            // These states are set before the launch, so the UI shows the submission before the
            // coroutine does any work; loadingState goes to null, not false.
            busyState.value = true
            errorMessage.value = null
            loadingState.value = null
            // launch returns at once, so invoke finishes while the submission is still running.
            scope.launch(block = BooleanCallback(item, repository, referenceId, payerName, accountId, memo, busyState, errorMessage, dialogState, amountState, dateState, categoryState, ledgerState, bankState, statusState, approverState, noteState, attachmentState, reviewState, payeeState, taxState, totalState, roundingState, currency, locale, extras, source))
        }
    }

}
