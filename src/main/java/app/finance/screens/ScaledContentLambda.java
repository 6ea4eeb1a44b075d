/*
 * Captures a double and two callbacks and, when invoked with a composer, passes them to
 * InsightsScreenKt.SavingsGoalSection. The second invoke argument is ignored, and a value derived
 * from 385 is passed in its place.
 */
package app.finance.screens;

import app.finance.ui4.InsightsScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaledContentLambda implements Function2 {
    public final double $amount;
    public final Function1 $content;
    public final Function0 $block;

    /**
     * The trailing int is accepted but not stored.
     */
    public ScaledContentLambda(double d, Function1 function1, Function0 function0, int i) {
        this.$amount = d;
        this.$content = function1;
        this.$block = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        v0.o_2 composer2 = (v0.o_2) composer;
        int changed = v0.d_2.a0(385);
        InsightsScreenKt.SavingsGoalSection(this.$amount, this.$content, this.$block, composer2, changed);
        return kotlin.Unit.INSTANCE;
    }
}
