package app.attendance;

import app.management.ui.ActionTransitions;

/**
 * Renders a button whose click callback is a remembered DatePickCallback. Mode is passed on to
 * that callback and also picks the button content lambda.
 */
public final class ContentWrapper implements J6.e_2 {
    public final int mode;
    public final r0.y1_2 $model;
    public final J6.c_2 $bottomScaffold;
    public final v0.U_2 $dialogState;

    public ContentWrapper(r0.y1_2 state, J6.c_2 function1, v0.U_2 mutableState, int i) {
        this.mode = i;
        this.$model = state;
        this.$bottomScaffold = function1;
        this.$dialogState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                // When the low two bits of the int equal 2 and composer.D() is true, composer.Q()
                // runs and the button is not built.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    composer.W(-297518021);
                    r0.y1_2 state = this.$model;
                    J6.c_2 function1 = this.$bottomScaffold;
                    // A new DatePickCallback is made only when a composer.g check returns true or
                    // the stored value is v0.l_2.a. Otherwise the value from composer.M() is
                    // reused. $dialogState is not checked, so a new dialog state alone does not
                    // rebuild the callback.
                    boolean changedInstance = composer.g(state) | composer.g(function1);
                    Object rememberedValue = composer.M();
                    if (changedInstance || rememberedValue == v0.l_2.a) {
                        rememberedValue = new DatePickCallback(state, function1, this.$dialogState, 0);
                        composer.g0(rememberedValue);
                    }
                    J6.a_2 onClick = (J6.a_2) rememberedValue;
                    composer.q(false);
                    // Mode 0 uses ButtonLambdas.buttonLambda as content, and mode 1 uses
                    // ActionTransitions.buttonLambda.
                    r0.G2_2.k(onClick, null, false, null, null, null, ButtonLambdas.buttonLambda, composer, 805306368, 510);
                }
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    composer2.W(-1509289794);
                    r0.y1_2 state2 = this.$model;
                    J6.c_2 function12 = this.$bottomScaffold;
                    boolean changedInstance2 = composer2.g(state2) | composer2.g(function12);
                    Object rememberedValue2 = composer2.M();
                    if (changedInstance2 || rememberedValue2 == v0.l_2.a) {
                        rememberedValue2 = new DatePickCallback(state2, function12, this.$dialogState, 1);
                        composer2.g0(rememberedValue2);
                    }
                    J6.a_2 onClick2 = (J6.a_2) rememberedValue2;
                    composer2.q(false);
                    r0.G2_2.k(onClick2, null, false, null, null, null, ActionTransitions.buttonLambda, composer2, 805306368, 510);
                }
                return v6.E_2.a;
        }
    }
}
