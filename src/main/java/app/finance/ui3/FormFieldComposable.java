/*
 * Carries an amount, a flag, a label, a click action and a nested content lambda, and on invoke
 * passes them with the Composer to PettyCashScreensKt.FundBalanceCard, returning Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.PettyCashScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldComposable implements Function2 {
    public final Function2 content;
    public final double amount;
    public final String label;
    public final Function0 onClick;
    public final boolean flag;

    public FormFieldComposable(double amount, boolean flag, String label, Function0 onClick, Function2 content, int flag2) {
        this.amount = amount;
        this.flag = flag;
        this.label = label;
        this.onClick = onClick;
        this.content = content;
    }

    public final Object invoke(Object value, Object object) {
        Composer composer = (Composer) value;
        ((Number) object).intValue();
        // The changed flags are derived from the fixed value 3073, independent of the int argument
        // and of any constructor value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        Function0 action = this.onClick;
        Function2 block = this.content;
        PettyCashScreensKt.FundBalanceCard(this.amount, this.flag, this.label, action, block, composer, changed);
        return Unit.INSTANCE;
    }
}
