/*
 * Composable content that shows a button wired to a captured click callback, using
 * ButtonContentSingletons.buttonContent as its content.
 */
package app.management.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final Function0 $onClick;

    public ScreenContent(Function0 function0) {
        this.$onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        v0.o_2 composer2 = (v0.o_2) composer;
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.D()) {
            // Differs from the other form buttons in passing a fixed false as the third argument
            // and 510 instead of 490 as the last one.
            r0.G2_2.k(this.$onClick, null, false, null, null, null, ButtonContentSingletons.buttonContent, composer2, 805306368, 510);
        } else {
            composer2.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
