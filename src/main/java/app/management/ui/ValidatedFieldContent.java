/*
 * Draws one button whose enabled flag depends on the disabled flag and on the text in textState,
 * and whose click runs a FormValueAction built over the stored action and both states. It calls
 * composer.Q() and draws nothing when the low two bits of the second argument equal 2 and
 * composer.D() is true.
 */
package app.management.ui;

import app.finance.ui3.FormValueAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ValidatedFieldContent implements Function2 {
    public final v0.U_2 textState;
    public final boolean disabled;
    public final v0.U_2 secondaryState;
    public final Function2 action;

    public ValidatedFieldContent(boolean z, Function2 function2, v0.U_2 state3, v0.U_2 state4) {
        super();
        this.disabled = z;
        this.action = function2;
        this.textState = state3;
        this.secondaryState = state4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        v0.o_2 composer = (v0.o_2) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            // Colors come from p3.r_2.c and go to the button unchanged.
            r0.E_2 colors = p3.r_2.c(composer);
            boolean disabled = this.disabled;
            v0.U_2 textState = this.textState;
            // Enabled only while not disabled and the text is not blank
            boolean enabled = !disabled && !StringsKt.isBlank((String) textState.getValue());
            composer.W(-1996_655_356);
            Function2 action = this.action;
            // The click action is rebuilt when composer.g reports a change for the action or
            // either state, or on first use when M() returns v0.l_2.a; otherwise the one stored by
            // g0 is reused.
            boolean changed = composer.g(action) | composer.g(textState);
            v0.U_2 secondaryState = this.secondaryState;
            boolean anyChanged = changed | composer.g(secondaryState);
            Object remembered = composer.M();
            if (anyChanged || remembered == v0.l_2.a) {
                remembered = new FormValueAction(action, textState, secondaryState, 2);
                composer.g0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.q(false);
            r0.G2_2.k(onClick, null, enabled, null, colors, null, ValidatedFieldSingletons.buttonContent, composer, 805_306_368, 490);
        }
        return Unit.INSTANCE;
    }
}
