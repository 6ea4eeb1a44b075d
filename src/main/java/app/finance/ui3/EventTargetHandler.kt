/*
 * Turns a string event target into UI state: each recognised target sets one shared boolean flag
 * to true, and the five listed first also record the target in lastTarget. This class only ever
 * sets flags to true and never clears them.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState

class EventTargetHandler(
    private val bajetYearEnabled: Boolean,
    private val lastTarget: MutableState<String?>,
    private val claimsReady: MutableState<Boolean>,
    private val paymentVouchersReady: MutableState<Boolean>,
    private val pettyCashReady: MutableState<Boolean>,
    private val periodsUnlocked: MutableState<Boolean>,
    private val transactionsReview: MutableState<Boolean>,
    private val bajetYearSubmitted: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws for null or any non-String value. A string that matches no branch
        // changes nothing.
        when (value as String) {
            "claims:ready" -> {
                lastTarget.value = value
                claimsReady.value = true
            }
            "payment_vouchers:READY_FOR_PAYMENT" -> {
                lastTarget.value = value
                paymentVouchersReady.value = true
            }
            "petty_cash:topups" -> {
                lastTarget.value = value
                pettyCashReady.value = true
            }
            "periods:unlocked" -> {
                lastTarget.value = value
                periodsUnlocked.value = true
            }
            "petty_cash:release" -> {
                // Both petty cash targets set the same flag, so lastTarget is the only state that
                // tells them apart.
                lastTarget.value = value
                pettyCashReady.value = true
            }
            "bajet_year:submitted" -> if (bajetYearEnabled) bajetYearSubmitted.value = true
            "transactions:review" -> transactionsReview.value = true
        }
    }
}
