/*
 * Turns a stored callback into an o_2-and-int function that passes both to render and returns
 * Unit.
 */
package app.management.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v0.o_2;

public final class ContentLambda implements Function2 {
    public final Function0 content;

    public ContentLambda(Function0 callback) {
        this.content = callback;
    }

    // Skips the group when nothing changed, otherwise draws the button with the shared content lambda.
    private void render(o_2 composer, int i) {
        // Only when the low two bits of i are 2 and composer.D() is true is k skipped: i = 6 gives
        // 6 & 3 = 2 and checks D(), while i = 7 gives 3 and calls k directly.
        if ((i & 3) != 2 || !composer.D()) {
            D0.e_2 composableLambda = TodayDutyCompanion.singletonT;
            r0.G2_2.k(this.content, null, false, null, null, null, composableLambda, composer, 805306368, 510);
            return;
        }
        composer.Q();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        render(composer, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
