/*
 * Stores the FinanceApi, two Function1 callbacks and an int flag so that
 * DirectPaymentDetailScreen.FinanceContent can be called again with a new Composer. invoke expects
 * a Composer and a non-null Integer. Both branches make the same call, so switchId has no effect
 * on the result.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApplyAction2 implements Function2 {
    public final int switchId;

    public ApplyAction2(FinanceApi financeApi, Function1 function1, Function1 function12, int i, int i2) {
        this.switchId = i2;
        this.financeApi = financeApi;
        this.function1 = function1;
        this.function12 = function12;
        this.mInt = i;
    }

    public final FinanceApi financeApi;
    public final Function1 function1;
    public final Function1 function12;
    public final int mInt;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object a, Object b) {
        switch (switchId) {
            case 0:
                ((Integer) b).intValue();
                DirectPaymentDetailScreen.FinanceContent(this.financeApi, this.function1, this.function12, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(this.mInt | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) b).intValue();
                DirectPaymentDetailScreen.FinanceContent(this.financeApi, this.function1, this.function12, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(this.mInt | 1));
                return Unit.INSTANCE;
        }
    }
}
