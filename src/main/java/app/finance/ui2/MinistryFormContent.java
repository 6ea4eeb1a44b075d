/*
 * Composable content lambda that emits a button whose click handler is a SubmitFormAction kept in
 * the composer. Both variants read the composer's cached value with composer.M and build a new
 * SubmitFormAction only when that value is the empty marker or composer.g(onSubmit) returns true.
 * The new action is stored with composer.g0. Variant 0 computes an enabled flag from the form
 * state and supplies a label lambda bound to the busy state. The other variant passes false in
 * that position and uses the shared ComposableContents.buttonContent.
 */
package app.finance.ui2;

import app.common.content.ComposableContents;
import app.ui.AppButtonStyles;

public final class MinistryFormContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function3 onSubmit;
    public final androidx.compose.runtime.MutableState busyState;
    public final androidx.compose.runtime.MutableState titleState;
    public final androidx.compose.runtime.MutableState amountState;
    public final androidx.compose.runtime.MutableState valueState;

    public MinistryFormContent(kotlin.jvm.functions.Function3 onSubmit, androidx.compose.runtime.MutableState busyState, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState amountState,
            androidx.compose.runtime.MutableState valueState, int variant) {
        this.variant = variant;
        this.onSubmit = onSubmit;
        this.busyState = busyState;
        this.titleState = titleState;
        this.amountState = amountState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Skip recomposition when the inputs are unchanged.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
                        composer.Q();
                    } else {
                        r0.E_2 colors = AppButtonStyles.colors(composer);
                        androidx.compose.runtime.MutableState busy = busyState;
                        // All three conditions must hold: not busy, a title for which R6.q_2.I
                        // returns false, and a non-empty amount. If busy is false and the title
                        // passes, an amount of "" keeps this false and "50" makes it true.
                        boolean enabled = !(Boolean) busy.getValue() && !R6.q_2.I((String) titleState.getValue())
                                && ((String) amountState.getValue()).length() > 0;
                        // The composer.W call and the later composer.q(false) enclose the read and
                        // write of the cached action, and they stay paired.
                        composer.W(-705390405);
                        boolean submitChanged = composer.g(onSubmit);
                        Object cached = composer.M();
                        // Only onSubmit is checked here. A reused action keeps the state objects
                        // captured by the composition that built it.
                        if (submitChanged || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            androidx.compose.runtime.MutableState busyRef = busyState;
                            androidx.compose.runtime.MutableState valueRef = valueState;
                            kotlin.jvm.functions.Function3 submit = onSubmit;
                            androidx.compose.runtime.MutableState titleRef = titleState;
                            androidx.compose.runtime.MutableState amountRef = amountState;
                            // Argument order matters. This branch passes value before title and
                            // amount with variant 0, while the other branch passes title, amount,
                            // value with variant 1, so SubmitFormAction must read its slots by
                            // that variant number.
                            SubmitFormAction action = new SubmitFormAction(submit, busyRef, valueRef, titleRef, amountRef, 0);
                            composer.g0(action);
                            cached = action;
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) cached;
                        composer.q(false);
                        // The enabled flag goes in the third argument and the colours in the
                        // fifth. The trailing integers are passed through unchanged.
                        r0.G2_2.k(onClick, null, enabled, null, colors, null,
                                D0.f_2.b(1375338211, new AlleFenLambda(1, busy), composer), composer, 805306368,
                                490);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Skip recomposition when the inputs are unchanged.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
                        composer.Q();
                    } else {
                        composer.W(1753101908);
                        boolean submitChanged = composer.g(onSubmit);
                        Object cached = composer.M();
                        if (submitChanged || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            androidx.compose.runtime.MutableState busyRef = busyState;
                            androidx.compose.runtime.MutableState titleRef = titleState;
                            kotlin.jvm.functions.Function3 submit = onSubmit;
                            androidx.compose.runtime.MutableState amountRef = amountState;
                            androidx.compose.runtime.MutableState valueRef = valueState;
                            // Same caching as variant 0, but the states are ordered busy, title,
                            // amount, value and the action gets variant 1.
                            SubmitFormAction action = new SubmitFormAction(submit, busyRef, titleRef, amountRef, valueRef, 1);
                            composer.g0(action);
                            cached = action;
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) cached;
                        composer.q(false);
                        // Passes false in the third argument, where variant 0 passes its computed
                        // enabled flag, and null where variant 0 passes colours.
                        r0.G2_2.k(onClick, null, false, null, null, null, ComposableContents.buttonContent, composer,
                                805306368, 510);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
