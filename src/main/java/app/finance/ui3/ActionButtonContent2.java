/*
 * Supplies the action for one of four confirm variants and hands it to r0.G2_2.k. invoke casts its
 * first argument to a v0.o_2 composer and its second to a Number of flags. Unless the skip test
 * passes, it reads the text in inputState and computes an enable flag from that text and busy. It
 * then obtains a StateUpdateLambda over onConfirm and inputState, reusing the object from M when
 * it can, and passes action, flag and colors from p3.r_2.c. Variants differ in the text test, the
 * integer given to W, the code given to StateUpdateLambda and the content passed last.
 */
package app.finance.ui3;

import app.finance.ui2.ApprovalActionButtons;
import app.finance.ui2.StateUpdateLambda;
import app.management.ui.ButtonStyles;
import app.management.ui.StepperStyles;

public final class ActionButtonContent2 implements J6.e_2 {
    /**
     * 0, 1 and 2 pick their own branch; any other value, negative included, takes the default
     * branch.
     */
    public final int variant;
    /**
     * True forces the enable flag to false in every branch, whatever the text.
     */
    public final boolean busy;
    public final J6.c_2 onConfirm;
    /**
     * Read and cast to String on each call for the enable test, and also captured by the
     * StateUpdateLambda.
     */
    public final v0.U_2 inputState;

    public ActionButtonContent2(boolean busy, J6.c_2 onConfirm, v0.U_2 inputState, int variant) {
        this.variant = variant;
        this.busy = busy;
        this.onConfirm = onConfirm;
        this.inputState = inputState;
    }

    // Each branch remembers the click action and enables the button only for valid input.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                // Skip test: flags 6 give 6 & 3 = 2, so if composer.D() is true the branch calls
                // Q() and builds nothing; flags 7 give 3 and always take the else path.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.E_2 colors = p3.r_2.c(composer);
                    // Enabled when not busy and A.e_2.d of the text returns at least 5; a result
                    // of 4 disables it, 5 enables it.
                    boolean z = !this.busy && A.e_2.d((String) this.inputState.getValue()) >= 5;
                    J6.c_2 function1 = this.onConfirm;
                    v0.U_2 mutableState = this.inputState;
                    composer.W(2083964033);
                    boolean zChanged = composer.g(function1);
                    Object next = composer.M();
                    // Only onConfirm is passed to g, so a new inputState with the same onConfirm
                    // keeps the stored StateUpdateLambda; a new one is built only when g returns
                    // true or M returns v0.l_2.a.
                    if (zChanged || next == v0.l_2.a) {
                        next = new StateUpdateLambda(function1, mutableState, 1);
                        composer.g0(next);
                    }
                    composer.q(false);
                    // Only this branch builds its content on each run, from D0.f_2.b and an
                    // ApprovalActionButtons holding busy; the other branches pass a shared static
                    // field.
                    r0.G2_2.k((J6.a_2) next, null, z, null, colors, null, D0.f_2.b(-880414858, new ApprovalActionButtons(this.busy, 2), composer), composer, 805306368, 490);
                }
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    r0.E_2 colors2 = p3.r_2.c(composer2);
                    // The ternary equals !(R6.q_2.I(text) || busy), the same test the default
                    // branch writes as a conjunction.
                    boolean z2 = (R6.q_2.I((String) this.inputState.getValue()) || this.busy) ? false : true;
                    J6.c_2 function12 = this.onConfirm;
                    v0.U_2 mutableState2 = this.inputState;
                    composer2.W(-491008218);
                    boolean zChanged2 = composer2.g(function12);
                    Object next2 = composer2.M();
                    if (zChanged2 || next2 == v0.l_2.a) {
                        next2 = new StateUpdateLambda(function12, mutableState2, 4);
                        composer2.g0(next2);
                    }
                    composer2.q(false);
                    r0.G2_2.k((J6.a_2) next2, null, z2, null, colors2, null, LambdaConstants.submitContent, composer2, 805306368, 490);
                }
                return v6.E_2.a;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.Q();
                } else {
                    r0.E_2 colors3 = p3.r_2.c(composer3);
                    // Besides busy, only a null text disables this branch; any non-null text
                    // enables it, with no R6.q_2.I test.
                    boolean z3 = (this.busy || ((String) this.inputState.getValue()) == null) ? false : true;
                    J6.c_2 function13 = this.onConfirm;
                    v0.U_2 mutableState3 = this.inputState;
                    composer3.W(-1572120072);
                    boolean zChanged3 = composer3.g(function13);
                    Object next3 = composer3.M();
                    if (zChanged3 || next3 == v0.l_2.a) {
                        next3 = new StateUpdateLambda(function13, mutableState3, 9);
                        composer3.g0(next3);
                    }
                    composer3.q(false);
                    r0.G2_2.k((J6.a_2) next3, null, z3, null, colors3, null, StepperStyles.stepperHint, composer3, 805306368, 490);
                }
                return v6.E_2.a;
            default:
                v0.o_2 composer4 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.D()) {
                    composer4.Q();
                } else {
                    r0.E_2 colors4 = p3.r_2.c(composer4);
                    boolean z4 = !this.busy && !R6.q_2.I((String) this.inputState.getValue());
                    J6.c_2 function14 = this.onConfirm;
                    v0.U_2 mutableState4 = this.inputState;
                    composer4.W(-1412163549);
                    boolean zChanged4 = composer4.g(function14);
                    Object next4 = composer4.M();
                    if (zChanged4 || next4 == v0.l_2.a) {
                        next4 = new StateUpdateLambda(function14, mutableState4, 10);
                        composer4.g0(next4);
                    }
                    composer4.q(false);
                    r0.G2_2.k((J6.a_2) next4, null, z4, null, colors4, null, ButtonStyles.dismissButton, composer4, 805306368, 490);
                }
                return v6.E_2.a;
        }
    }
}
