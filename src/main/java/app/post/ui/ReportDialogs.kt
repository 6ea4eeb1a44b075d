package app.post.ui

import app.finance.ui3.ReportReasonContent
import app.ui.actions.GetDirectPaymentContinuation
import app.ui.buttons.DismissButtonContent
import app.ui.report.SendReportButton
import app.ui.restart.DialogRestartLambda
import ministry.ui.MinistryComposables2

object ReportDialogs {

    /** Report reasons as (label, string resource id) pairs. */
    val reasons = listOf(
        "Spam" to 2131690810,
        "Harassment or bullying" to 2131690806,
        "Hate speech" to 2131690807,
        "Sexual or explicit content" to 2131690809,
        "Violence or threats" to 2131690811,
        "False information" to 2131690805,
        "Something else" to 2131690808
    )

    fun BlockDialog(target: OneBlockTarget, onDismiss: () -> Unit, onConfirm: () -> Unit, composer: androidx.compose.runtime.Composer, i: Int) {
        composer.Y(-225309831)
        // Mask 0x93 keeps values 1, 2, 16 and 128, and 146 means 2, 16 and 128 set. target adds 4
        // or 2 and onConfirm adds 256 or 128. onDismiss adds nothing, so the 16 bit comes only
        // from i.
        if (((i or (if (composer.g(target)) 4 else 2) or (if (composer.i(onConfirm)) 256 else 128)) and 0x93) == 146 && composer.D()) {
            composer.Q()
        } else {
            r0.G2_2.a(
                onDismiss,
                D0.f_2.b(-1551483855, GetDirectPaymentContinuation(23, onConfirm), composer),
                null,
                D0.f_2.b(-1133595153, GetDirectPaymentContinuation(24, onDismiss), composer),
                D0.f_2.b(-715706451, MinistryComposables2(28, target), composer),
                ComposableSingletonsExtra.lambdaF,
                null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 16276
            )
        }
        // This runs on both branches. When composer.u() is non-null, it gets a DialogRestartLambda
        // with the same arguments and i. Code 14 is used here and 15 in ReportSheet.
        val scope = composer.u()
        if (scope != null) {
            scope.d = DialogRestartLambda(target as Any, onDismiss as Any, onConfirm as Any, i, 14)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun ReportSheet(target: PostTarget, onDismiss: () -> Unit, onSend: Function3<*, *, *, Unit>, composer: androidx.compose.runtime.Composer, i: Int) {
        composer.Y(-800228464)
        // Same mask as BlockDialog. target and onSend add bits, and onDismiss relies on i alone.
        if (((i or (if (composer.g(target)) 4 else 2) or (if (composer.i(onSend)) 256 else 128)) and 0x93) == 146 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-1944070395)
            // Each of the five states is created only while its slot holds v0.l_2.a. Their
            // starting values are: reason null, details "", and submitted, sending and validation
            // all false.
            var reasonValue = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            val policy = v0.O_2.S
            if (reasonValue == empty) {
                reasonValue = v0.d_2.N(null, policy)
                composer.g0(reasonValue)
            }
            val selectedReason = reasonValue as androidx.compose.runtime.MutableState<Any?>
            var detailsValue = n0.a_2.d(-1944068422, composer, false)
            if (detailsValue == empty) {
                detailsValue = v0.d_2.N("", policy)
                composer.g0(detailsValue)
            }
            val detailsText = detailsValue as androidx.compose.runtime.MutableState<Any?>
            var submittedValue = n0.a_2.d(-1944066787, composer, false)
            if (submittedValue == empty) {
                submittedValue = v0.d_2.N(java.lang.Boolean.FALSE, policy)
                composer.g0(submittedValue)
            }
            val submitted = submittedValue as androidx.compose.runtime.MutableState<Any?>
            var sendingValue = n0.a_2.d(-1944065155, composer, false)
            if (sendingValue == empty) {
                sendingValue = v0.d_2.N(java.lang.Boolean.FALSE, policy)
                composer.g0(sendingValue)
            }
            val isSending = sendingValue as androidx.compose.runtime.MutableState<Any?>
            var validationValue = n0.a_2.d(-1944063459, composer, false)
            if (validationValue == empty) {
                validationValue = v0.d_2.N(java.lang.Boolean.FALSE, policy)
                composer.g0(validationValue)
            }
            val showValidation = validationValue as androidx.compose.runtime.MutableState<Any?>
            // Closes composer.W(-1944070395) after all five states have been read or created.
            composer.q(false)
            r0.G2_2.a(
                onDismiss,
                D0.f_2.b(
                    351821384,
                    SendReportButton(onDismiss, onSend, isSending, selectedReason, submitted, showValidation, detailsText, 21),
                    composer
                ),
                null,
                D0.f_2.b(-1784061818, DismissButtonContent(onDismiss, isSending, 21), composer),
                D0.f_2.b(375022276, MinistryComposables2(29, target), composer),
                D0.f_2.b(1454564323, ReportReasonContent(8, isSending, selectedReason, detailsText, showValidation), composer),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 16276
            )
        }
        val scope = composer.u()
        if (scope != null) {
            scope.d = DialogRestartLambda(target, onDismiss, onSend, i, 15)
        }
    }
}
