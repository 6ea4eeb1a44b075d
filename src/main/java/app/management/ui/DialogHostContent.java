/*
 * Draws one r0.G2_2.k button with ThemeDefaults.dialogButtonContent as its content and a
 * ResetStateAction2 over the shared state as its click action.
 */
package app.management.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogHostContent implements Function2 {
    public final v0.U_2 state;

    public DialogHostContent(v0.U_2 state) {
        super();
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        v0.o_2 composer = (v0.o_2) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            composer.W(1752_337_954);
            Object remembered = composer.M();
            // The click action is built only when composer.M() returns the v0.l_2.a marker, then
            // stored with g0, so later calls reuse that same object.
            if (remembered == v0.l_2.a) {
                remembered = new ResetStateAction2(1, this.state);
                composer.g0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.q(false);
            r0.G2_2.k(onClick, null, false, null, null, null, ThemeDefaults.dialogButtonContent, composer, 805_306_374, 510);
        }
        return Unit.INSTANCE;
    }
}
