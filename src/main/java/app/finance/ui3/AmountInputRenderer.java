/*
 * Packages one FinanceScreens.ClickableAmountCard call as a Function2 so it can be run later with
 * a composer. invoke casts its first argument to the composer type and fails on a null or
 * non-Integer second argument. It then forwards the stored text, amount, click action and changed
 * value.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AmountInputRenderer implements Function2 {
    public final String text;
    public final double amount;
    public final Function0 onClick;
    public final int changed;

    public AmountInputRenderer(String text, double amount, Function0 onClick, int changed, int i) {
        this.text = text;
        this.amount = amount;
        this.onClick = onClick;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        FinanceScreens.ClickableAmountCard(this.text, this.amount, this.onClick, composer, v0.d_2.a0(1), this.changed);
        return Unit.INSTANCE;
    }
}
