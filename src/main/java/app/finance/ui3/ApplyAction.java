/*
 * Defers a call to DirectPaymentDetailScreen.PaymentTemplatesScreen so it can run again with a new
 * Composer, keeping the FinanceApi, the callback and the stored flags. Both switchId branches make
 * the same call, so i2 does not change what is drawn.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApplyAction implements Function2 {
    public final int switchId;

    public ApplyAction(FinanceApi financeApi, Function1 function1, int i, int i2) {
        this.switchId = i2;
        this.financeApi = financeApi;
        this.function1 = function1;
        this.mInt = i;
    }

    public final FinanceApi financeApi;
    public final Function1 function1;
    public final int mInt;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object a, Object b) {
        int switchId = this.switchId;
        ((Integer) b).intValue();
        // mInt | 1 goes through updateChangedFlags once, before the switch, so both branches
        // receive the same value.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.mInt | 1);
        Composer composer = (Composer) a;
        switch (switchId) {
            case 0:
                DirectPaymentDetailScreen.PaymentTemplatesScreen(this.financeApi, this.function1, composer, $changed);
                return Unit.INSTANCE;
            default:
                DirectPaymentDetailScreen.PaymentTemplatesScreen(this.financeApi, this.function1, composer, $changed);
                return Unit.INSTANCE;
        }
    }
}
