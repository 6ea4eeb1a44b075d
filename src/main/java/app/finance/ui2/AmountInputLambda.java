/*
 * Holds the arguments of one AmountRow call so the call can be replayed; invoke takes the Composer
 * and calls FinanceScreens.AmountRow with the stored amount, value, enabled flag and flags.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;
import app.ui.FinanceScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountInputLambda implements Function2 {
    public final String amount;
    public final double value;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public AmountInputLambda(String str, double d, boolean z, int i, int i2) {
        this.amount = str;
        this.value = d;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.defaults;
        // The saved changed flags get bit 1 ORed in before updateChangedFlags, and defaults is
        // passed through unchanged. The Integer argument is read only through getClass, which
        // throws if it is null.
        FinanceScreens.AmountRow(this.amount, this.value, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), i);
        return Unit.INSTANCE;
    }
}
