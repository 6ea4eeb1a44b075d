/*
 * Wraps a call to BankReviewLineItem.load so it can run later as a suspend job, using the
 * repository, type, context and screen state holders captured at construction.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

class PrepareWeeklyReportJob(private val repository: FinanceApi, private val type: Int, private val appContext: Context, private val statusState: MutableState<String?>, private val dateState: MutableState<String?>, private val memberState: MutableState<String?>, private val signerState: MutableState<String?>, private val savingState: MutableState<Boolean>, private val messageState: MutableState<String?>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // All nine captured values are forwarded unchanged, in constructor order.
        BankReviewLineItem.load(repository, type, appContext, statusState, dateState, memberState, signerState, savingState, messageState)
    }
}
