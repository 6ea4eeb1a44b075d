/*
 * Composable content for a save button that takes a save callback, three state holders and a
 * saving flag. On each call it decides whether the button is enabled from the saving flag and the
 * supplier text, reuses or rebuilds a FormSubmitAction stored in the composer, and hands it with
 * the card colors and TodayDutyCompanion.buttonLabel to r0.G2_2.k.
 */
package app.management.ui;

import app.finance.ui3.FormSubmitAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReadOnlyFormContent implements Function2 {
    public final J6.f_2 $onSave;
    public final boolean $saving;
    public final v0.U_2 $supplier$delegate;
    public final v0.U_2 $validDate$delegate;

    /**
     * The saving flag comes last here but is stored first; the three state holders map in order to
     * supplier, $validDate$delegate and $validDate.
     */
    public ReadOnlyFormContent(J6.f_2 function3, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, boolean z) {
        this.$saving = z;
        this.$onSave = function3;
        this.$supplier$delegate = mutableState;
        this.$validDate$delegate = mutableState2;
        this.$validDate = mutableState3;
    }

    public final v0.U_2 $validDate;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Object obj;
        v0.o_2 composer2 = (v0.o_2) composer;
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.D()) {
            r0.E_2 cardColors = p3.r_2.c(composer2);
            boolean z = this.$saving;
            boolean z2 = true;
            // Unlike ConfigFormContent there is no showPurchase gate: the button is disabled
            // whenever saving is true or R6.q_2.I on the supplier text returns true.
            if (z || R6.q_2.I((String) this.$supplier$delegate.getValue())) {
                z2 = false;
            }
            composer2.W(980171871);
            // Each of the four values the action captures is compared, so a change to any of them
            // yields a fresh FormSubmitAction.
            boolean flags = ((composer2.g(this.$onSave) | composer2.g(this.$supplier$delegate)) | composer2.g(this.$validDate$delegate)) | composer2.g(this.$validDate);
            Object rememberedValue = composer2.M();
            if (flags || rememberedValue == v0.l_2.a) {
                // The trailing 1 is passed to FormSubmitAction along with the callback and the
                // three state holders.
                obj = new FormSubmitAction(this.$onSave, this.$supplier$delegate, this.$validDate$delegate, this.$validDate, 1);
                composer2.g0(obj);
                rememberedValue = obj;
            }
            Function0 actionCallback = (Function0) rememberedValue;
            composer2.q(false);
            r0.G2_2.k(actionCallback, null, z2, null, cardColors, null, TodayDutyCompanion.buttonLabel, composer2, 805306368, 490);
        } else {
            composer2.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
