/*
 * Works out the confirm button's enabled flag from the four inputs, keeps a PaymentSubmitter bound
 * to onChange and the three text states, and hands both, with app button colours and an
 * ApprovalActionButtons label built from loading, to r0.G2_2.k.
 */
package app.finance.ui3

import app.finance.ui2.ApprovalActionButtons
import app.ui.appButtonColors

/**
 * Confirm button of the dialog. It is enabled only while [nameState] is filled in,
 * [messageState] too when [requireSecondary] is set, and neither [readOnly] nor
 * [loading] is set.
 */
class InputFieldContent(
    val requireSecondary: Boolean,
    val readOnly: Boolean,
    val loading: Boolean,
    val onChange: (String) -> Unit,
    val nameState: v0.U_2<String>,
    val messageState: v0.U_2<String>,
    val descriptionState: v0.U_2<String>,
) : (v0.o_2, Int) -> Unit {
    override fun invoke(
        composer: v0.o_2,
        changed: Int,
    ) {
        // Only the low two bits of changed are tested. For changed = 6, 6 and 3 = 2, so
        // composer.D() decides whether composer.Q() runs. For changed = 5, 5 and 3 = 1, so the
        // body always draws.
        if ((changed and 0x3) == 0x2 && composer.D()) {
            composer.Q()
        } else {
            val smsSubmitColors = appButtonColors(composer)
            val nameBlank = R6.q_2.I(nameState.value)
            // The checks short-circuit from left to right. With requireSecondary false,
            // messageState is never read, and a true nameBlank ends the check before readOnly or
            // loading are read.
            val smsHasAnyContent = !nameBlank && (!requireSecondary || !R6.q_2.I(messageState.value)) && !readOnly && !loading
            composer.W(-2050591786)
            val callbackChanged = composer.g(onChange)
            var onClick = composer.M()
            // A new submitter is made only when composer.g reports a different onChange or the
            // stored slot holds v0.l_2.a. The three states are not part of this check.
            if (callbackChanged || onClick === v0.l_2.a) {
                val submitter = PaymentSubmitter(onChange, descriptionState, nameState, messageState, 0)
                composer.g0(submitter)
                onClick = submitter
            }
            val submit = onClick as () -> Unit
            composer.q(false)
            r0.G2_2.k(
                submit,
                null,
                smsHasAnyContent,
                null,
                smsSubmitColors,
                null,
                D0.f_2.b(-438251688, ApprovalActionButtons(loading, 11), composer),
                composer,
                805306368,
                490,
            )
        }
    }
}
