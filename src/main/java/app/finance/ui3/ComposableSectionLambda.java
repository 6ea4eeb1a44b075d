/*
 * Renders one of two action controls when invoke is called with composer and an integer mask, and
 * which constructor built the object fixes the variant. Unless the mask check ends the call early
 * through composer.Q(), both paths fetch a stored click handler with composer.M(). When a check
 * says so, they rebuild it as an ActionContinuation2 over the captured callback and states and
 * store it with g0. The handler then goes, with theme colors and a content block, to r0.G2_2.
 */
package app.finance.ui3;

import app.attendance.ActionButtonLambda;
import app.finance.ui2.ActionContinuation2;
import app.finance.ui2.ApprovalActionButtons;
import app.ui.ThemedColors;
import app.ui.theme.ColorTokens;

public final class ComposableSectionLambda implements J6.e_2 {
    // Chooses which button invoke() renders.
    public final int kind;
    /**
     * These three slots take different types by kind: label, content block and items for kind 0,
     * or three more states for kind 1.
     */
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    public final boolean enabled;
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public final boolean busy;
    public final J6.c_2 callback;

    /**
     * Fixes kind at 0 and stores label, content and items in the fourth, fifth and sixth slots,
     * the order the kind 0 branch casts them back in.
     */
    public ComposableSectionLambda(v0.U_2 firstState, J6.c_2 callback, v0.U_2 secondState, v0.U_2 thirdState, String label, J6.f_2 content, boolean enabled, boolean busy, F0.x_2 items) {
        this.kind = 0;
        this.firstState = firstState;
        this.callback = callback;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthValue = label;
        this.fifthValue = content;
        this.enabled = enabled;
        this.busy = busy;
        this.sixthValue = items;
    }

    public ComposableSectionLambda(J6.c_2 callback, boolean enabled, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 fourthState, v0.U_2 fifthState, v0.U_2 sixthState, boolean busy) {
        this.kind = 1;
        this.callback = callback;
        this.enabled = enabled;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthValue = fourthState;
        this.fifthValue = fifthState;
        this.sixthValue = sixthState;
        this.busy = busy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                int changedMask = ((Number) obj2).intValue();
                // With changedMask 6, 6 & 3 is 2, so if composer.D() also returns true only
                // composer.Q() runs and nothing is built; a mask of 5 gives 1 and always builds.
                if ((changedMask & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    composer.W(894262810);
                    // The non-short-circuit | makes every composer.g call run, even after an
                    // earlier one returns true.
                    boolean changed = composer.g(this.firstState) | composer.g(this.callback) | composer.g(this.secondState) | composer.g(this.thirdState) | composer.g((String) this.fourthValue) | composer.g((J6.f_2) this.fifthValue);
                    Object remembered = composer.M();
                    // The handler is rebuilt when any check is true or the stored value is
                    // v0.l_2.a; otherwise the stored one is reused.
                    if (changed || remembered == v0.l_2.a) {
                        remembered = new ActionContinuation2(this.callback, (F0.x_2) this.sixthValue, (String) this.fourthValue, (J6.f_2) this.fifthValue, this.firstState, this.secondState, this.thirdState, 8);
                        composer.g0(remembered);
                    }
                    J6.a_2 onClick = (J6.a_2) remembered;
                    composer.q(false);
                    boolean isEnabled = this.enabled;
                    boolean isBusy = this.busy;
                    // The control gets enabled && !busy, so enabled true with busy true passes
                    // false.
                    r0.G2_2.b(onClick, null, isEnabled && !isBusy, null, ThemedColors.buttonColors(ColorTokens.getAccent(composer), 0L, 0L, 0L, composer, 14), null, null, null, D0.f_2.b(-938793951, new ActionButtonLambda(2, this.firstState, isBusy), composer), composer, 805306368, 490);
                }
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                int changedMask2 = ((Number) obj2).intValue();
                if ((changedMask2 & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    r0.E_2 colors = ThemedColors.cardColors(composer2);
                    composer2.W(918949872);
                    // Only the callback goes through composer.g here, so the rebuild test does not
                    // look at the captured states.
                    boolean changed2 = composer2.g(this.callback);
                    Object remembered2 = composer2.M();
                    if (changed2 || remembered2 == v0.l_2.a) {
                        J6.c_2 callback = this.callback;
                        v0.U_2 firstState = this.firstState;
                        v0.U_2 secondState = this.secondState;
                        remembered2 = new ActionContinuation2((Object) callback, firstState, secondState, this.thirdState, (v0.U_2) this.fourthValue, (v0.U_2) this.fifthValue, (Object) this.sixthValue, 21);
                        composer2.g0(remembered2);
                    }
                    J6.a_2 onClick2 = (J6.a_2) remembered2;
                    composer2.q(false);
                    // Here only enabled gates the control; busy is passed to the
                    // ApprovalActionButtons content instead.
                    r0.G2_2.k(onClick2, null, this.enabled, null, colors, null, D0.f_2.b(2134877433, new ApprovalActionButtons(this.busy, 17), composer2), composer2, 805306368, 490);
                }
                return v6.E_2.a;
        }
    }
}
