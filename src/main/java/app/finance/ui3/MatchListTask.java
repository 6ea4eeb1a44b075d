/*
 * Composable content lambda that draws ForeignCurrencyKt.showWeeklyForeignReport with the stored
 * FinanceApi, String and List, using the Composer given as the first argument. Every switch branch
 * makes the same call. The changed flags passed on are computed from the constant 1, so they do
 * not depend on obj2.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

import java.util.List;

public final class MatchListTask implements functions.Function2 {
    public final int variant;
    public final String $snapshot;
    public final List $weekId;
    public final FinanceApi $zero;

    public MatchListTask(FinanceApi financeApi, String str, List list, int i, int i2) {
        this.variant = i2;
        this.$zero = financeApi;
        this.$snapshot = str;
        this.$weekId = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // obj must be a Composer and obj2 an Integer, or the casts throw.
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                ForeignCurrencyKt.showWeeklyForeignReport(this.$zero, this.$snapshot, this.$weekId, composer, runtime.ComposerUtils.updateChangedFlags(1));
                return lang.Unit.INSTANCE;
            case 1:
                ForeignCurrencyKt.showWeeklyForeignReport(this.$zero, this.$snapshot, this.$weekId, composer, runtime.ComposerUtils.updateChangedFlags(1));
                return lang.Unit.INSTANCE;
            default:
                ForeignCurrencyKt.showWeeklyForeignReport(this.$zero, this.$snapshot, this.$weekId, composer, runtime.ComposerUtils.updateChangedFlags(1));
                return lang.Unit.INSTANCE;
        }
    }
}
