/*
 * Captures the arguments of one RefundScreens.RefundDetailScreen call and replays them each time
 * it is invoked with a composer. The int argument of invoke is read and discarded, and the stored
 * flags and defaults are passed on instead. Every branch of the switch makes the same call with
 * the same fields, so $radix does not change the result.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.ui4.RefundScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpenseRowContent implements Function2 {
    /**
     * Set from the last constructor argument; 0, 1 and every other value reach identical code.
     */
    public final int $radix;
    public final J6.a_2 actionCallback;
    public final FinanceApi financeApi;
    public final J6.a_2 onCopyAccountHolder;
    /**
     * Holds the String given to the constructor, passed second to RefundDetailScreen.
     */
    public final String onDismissRequest;
    /**
     * Int flags: invoke ORs in 1 and passes the result through v0.d_2.a0, so 4 becomes 5 before
     * that call.
     */
    public final int onSelectOption;
    public final boolean onSoftExceed;
    public final int defaultFlags;

    /**
     * Argument order differs from field order: i is the flag value, i2 the defaults and i3 the
     * branch index, while the two J6.a_2 callbacks keep their order.
     */
    public ExpenseRowContent(FinanceApi financeApi, String str, boolean z, J6.a_2 actionCallback, J6.a_2 actionCallback2, int i, int i2, int i3) {
        this.$radix = i3;
        this.financeApi = financeApi;
        this.onDismissRequest = str;
        this.onSoftExceed = z;
        this.onCopyAccountHolder = actionCallback;
        this.actionCallback = actionCallback2;
        this.onSelectOption = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$radix) {
            case 0: {
                final v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = v0.d_2.a0(this.onSelectOption | 1);
                final int defaults = this.defaultFlags;
                RefundScreens.RefundDetailScreen(this.financeApi, this.onDismissRequest, this.onSoftExceed, this.onCopyAccountHolder, this.actionCallback, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                final v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = v0.d_2.a0(this.onSelectOption | 1);
                final int defaults = this.defaultFlags;
                RefundScreens.RefundDetailScreen(this.financeApi, this.onDismissRequest, this.onSoftExceed, this.onCopyAccountHolder, this.actionCallback, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                final v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = v0.d_2.a0(this.onSelectOption | 1);
                final int defaults = this.defaultFlags;
                RefundScreens.RefundDetailScreen(this.financeApi, this.onDismissRequest, this.onSoftExceed, this.onCopyAccountHolder, this.actionCallback, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
