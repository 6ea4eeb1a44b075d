/*
 * Draws one of four buttons chosen by kind, each wired to a ResetAction over the shared view model
 * and the $saved state. Kinds 0 and 1 read $recordId through readLazyFlagState and show the reset
 * or toggle label; kind 2 and any other value read it through readBooleanStateValue and show the
 * confirm or cancel label. In every kind the button is enabled only while that read returns false.
 * Kinds 1 and up also pass a value from p3.r_2.c where kind 0 passes null.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import J6.Function0;
import J6.Function2;
import v6.Unit;

public final class BudgetControlsContent implements Function2 {
    /**
     * Picks the button: 0 reset, 1 toggle, 2 confirm, and any other value, negative or above 2,
     * cancel.
     */
    public final int kind;
    public final v0.U_2 $recordId;
    public final MinistryViewModel $saving;
    public final v0.U_2 $saved;

    public BudgetControlsContent(MinistryViewModel ministryViewModel, v0.U_2 mutableState, v0.U_2 mutableState2, int i) {
        this.kind = i;
        this.$saving = ministryViewModel;
        this.$recordId = mutableState;
        this.$saved = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each button remembers its click action per view model instance.
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                // When the low two bits of the second argument equal 2 and composer.D() is true,
                // the branch only calls composer.Q() and draws nothing; for example 6 (binary 110)
                // has low bits 2 and can skip, while 7 has low bits 3 and always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    boolean enabled = !MinistryScreens.readLazyFlagState(this.$recordId);
                    composer.W(159504694);
                    MinistryViewModel viewModel = this.$saving;
                    boolean changed = composer.i(viewModel);
                    Object action = composer.M();
                    // A new ResetAction is built only if composer.i reports the view model as
                    // changed or composer.M returns v0.l_2.a; otherwise the action already
                    // returned by composer.M is used as it is.
                    if (changed || action == v0.l_2.a) {
                        // ResetAction kind 0 sets $saved to false and then clears the view model's
                        // error.
                        action = new ResetAction(viewModel, this.$saved, 0);
                        composer.g0(action);
                    }
                    Function0 onClick = (Function0) action;
                    composer.q(false);
                    // Null goes in the fifth argument here where the other kinds pass colors, and
                    // the last int is 506 rather than 490, a difference of 16.
                    r0.G2_2.k(onClick, null, enabled, null, null, null, ComposeKeys.ResetLabel, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    r0.E_2 colors = p3.r_2.c(composer2);
                    boolean enabled2 = !MinistryScreens.readLazyFlagState(this.$recordId);
                    composer2.W(159576985);
                    MinistryViewModel viewModel2 = this.$saving;
                    boolean changed2 = composer2.i(viewModel2);
                    Object action2 = composer2.M();
                    if (changed2 || action2 == v0.l_2.a) {
                        // ResetAction kind 1 sets $saved to null and then clears the error.
                        action2 = new ResetAction(viewModel2, this.$saved, 1);
                        composer2.g0(action2);
                    }
                    Function0 onClick2 = (Function0) action2;
                    composer2.q(false);
                    r0.G2_2.k(onClick2, null, enabled2, null, colors, null, ComposeKeys.ToggleLabel, composer2, 805306368, 490);
                }
                return Unit.INSTANCE;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.Q();
                } else {
                    r0.E_2 colors2 = p3.r_2.c(composer3);
                    // From this kind on, the enabled flag comes from readBooleanStateValue instead
                    // of readLazyFlagState, still read from $recordId and still negated.
                    boolean enabled3 = !MinistryScreens.readBooleanStateValue(this.$recordId);
                    composer3.W(-1649905829);
                    MinistryViewModel viewModel3 = this.$saving;
                    boolean changed3 = composer3.i(viewModel3);
                    Object action3 = composer3.M();
                    if (changed3 || action3 == v0.l_2.a) {
                        // ResetAction kind 4 also sets $saved to null before clearing the error.
                        action3 = new ResetAction(viewModel3, this.$saved, 4);
                        composer3.g0(action3);
                    }
                    Function0 onClick3 = (Function0) action3;
                    composer3.q(false);
                    r0.G2_2.k(onClick3, null, enabled3, null, colors2, null, DialogKeys.ConfirmLabel, composer3, 805306368, 490);
                }
                return Unit.INSTANCE;
            default:
                v0.o_2 composer4 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.D()) {
                    composer4.Q();
                } else {
                    r0.E_2 colors3 = p3.r_2.c(composer4);
                    boolean enabled4 = !MinistryScreens.readBooleanStateValue(this.$recordId);
                    composer4.W(-1649980224);
                    MinistryViewModel viewModel4 = this.$saving;
                    boolean changed4 = composer4.i(viewModel4);
                    Object action4 = composer4.M();
                    if (changed4 || action4 == v0.l_2.a) {
                        // ResetAction kind 5 sets $saved to false before clearing the error, the
                        // same effect as kind 0.
                        action4 = new ResetAction(viewModel4, this.$saved, 5);
                        composer4.g0(action4);
                    }
                    Function0 onClick4 = (Function0) action4;
                    composer4.q(false);
                    r0.G2_2.k(onClick4, null, enabled4, null, colors3, null, DialogKeys.CancelLabel, composer4, 805306368, 490);
                }
                return Unit.INSTANCE;
        }
    }
}
