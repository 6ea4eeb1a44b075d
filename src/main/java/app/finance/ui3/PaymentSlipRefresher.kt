/*
 * Packages a call to refreshPaymentSlip as a suspend function on a CoroutineScope. All arguments
 * are captured at construction, so the value can be handed to anything expecting such a block.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [refreshPaymentSlip] with the captured record and states. */
class PaymentSlipRefreshEffect(
    private val repository: FinanceApi,
    private val recordId: String,
    private val refresh: Boolean,
    private val loading: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val reading: MutableState<Any?>,
    private val unread: MutableState<List<String>>,
    private val recipientName: MutableState<String?>,
    private val recipientBank: MutableState<String?>,
    private val recipientAccount: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; every input comes from the constructor fields.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        refreshPaymentSlip(
            repository,
            recordId,
            refresh,
            loading,
            message,
            reading,
            unread,
            recipientName,
            recipientBank,
            recipientAccount,
        )
    }
}
