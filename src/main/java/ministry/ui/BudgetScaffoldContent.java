/*
 * Draws a single b0.b_2.a call whose content is a ComposeLambda of kind 10 holding the stored
 * x6.b_2 value. When the low two bits of the second argument are 2 and composer.D() is true, it
 * only calls composer.Q().
 */
package ministry.ui;

import app.finance.ui3.ComposeLambda;
import J6.Function2;
import v6.Unit;

public final class BudgetScaffoldContent implements Function2 {
    public final x6.b_2 $data;

    public BudgetScaffoldContent(x6.b_2 listBuilder) {
        this.$data = listBuilder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            b0.b_2.a(androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), null, false,
                    D0.f_2.b(26742723, new ComposeLambda(10, this.$data), composer), composer, 3078, 6);
        }
        return Unit.INSTANCE;
    }
}
