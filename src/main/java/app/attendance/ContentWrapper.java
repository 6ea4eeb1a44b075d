/*
 * Builds button content in two variants chosen by mode. When invoked, it either skips or obtains a
 * DatePickCallback tied to the model, the scaffold function and the dialog state. That callback
 * goes to r0.G2_2.k as the click action, together with a fixed content lambda. Mode 0 pairs
 * DatePickCallback mode 0 with ButtonLambdas.buttonLambda, and any other mode pairs
 * DatePickCallback mode 1 with ActionTransitions.buttonLambda.
 */
package app.attendance;

import app.management.ui.ActionTransitions;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final r0.y1_2 $model;
    public final kotlin.jvm.functions.Function1 $bottomScaffold;
    public final androidx.compose.runtime.MutableState $dialogState;

    public ContentWrapper(r0.y1_2 state, kotlin.jvm.functions.Function1 function1, androidx.compose.runtime.MutableState mutableState, int i) {
        this.mode = i;
        this.$model = state;
        this.$bottomScaffold = function1;
        this.$dialogState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Only Q() runs when the low two bits of the incoming int equal 2 and D() returns
                // true. For example, 6 & 3 is 2 and can skip, while 7 & 3 is 3 and always takes
                // the full path.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    composer.W(-297518021);
                    r0.y1_2 state = this.$model;
                    kotlin.jvm.functions.Function1 function1 = this.$bottomScaffold;
                    // Bitwise | rather than || makes both g checks run on every call, even when
                    // the first already returns true.
                    boolean changedInstance = composer.g(state) | composer.g(function1);
                    Object rememberedValue = composer.M();
                    // A new callback is built only when a check reports true or M() returns the
                    // Empty marker. Otherwise the value from M() is used as it is.
                    if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new DatePickCallback(state, function1, this.$dialogState, 0);
                        composer.g0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.q(false);
                    r0.G2_2.k(onClick, null, false, null, null, null, ButtonLambdas.buttonLambda, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    composer2.W(-1509289794);
                    r0.y1_2 state2 = this.$model;
                    kotlin.jvm.functions.Function1 function12 = this.$bottomScaffold;
                    boolean changedInstance2 = composer2.g(state2) | composer2.g(function12);
                    Object rememberedValue2 = composer2.M();
                    if (changedInstance2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Passes 1 where the first branch passes 0, which is the only difference
                        // in the callback between the two modes.
                        rememberedValue2 = new DatePickCallback(state2, function12, this.$dialogState, 1);
                        composer2.g0(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer2.q(false);
                    r0.G2_2.k(onClick2, null, false, null, null, null, ActionTransitions.buttonLambda, composer2, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
