/*
 * Holds a text label and an amount and, when invoked with a Composer, renders them through
 * CashReportComponentsKt.AmountRow, returning Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountComposable implements Function2 {
    public final double amount;
    public final String text;

    public AmountComposable(String text, double amount, int flag) {
        this.text = text;
        this.amount = amount;
    }

    public final Object invoke(Object value, Object object) {
        Composer composer = (Composer) value;
        ((Number) object).intValue();
        // The changed flags come from the fixed constant 1, not from the int argument, which is
        // only cast to Number.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CashReportComponentsKt.AmountRow(this.text, this.amount, composer, changed);
        return Unit.INSTANCE;
    }
}
