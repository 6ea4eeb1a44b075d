/*
 * Composable content lambda that draws PettyCashAnnualScreen.showAnnualOverview for a stored
 * FinanceApi, String, boolean and Function1, using the Composer given as the first argument. All
 * three switch branches make the same call, so variant does not change what is drawn.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.ui4.PettyCashAnnualScreen;

public final class ToggleTask implements functions.Function2 {
    public final int variant;
    public final functions.Function1 $currency;
    public final boolean $onBack;
    public final FinanceApi $weekId;
    /**
     * An int flags value. invoke ORs 1 into it before updateChangedFlags, so 0 becomes 1 and 4
     * becomes 5.
     */
    public final int $zero;

    /**
     * The String argument, separate from the int $zero that carries the flags.
     */
    public final String zero;

    /**
     * The last int picks variant, and the int before it is stored in $zero.
     */
    public ToggleTask(FinanceApi financeApi, String str, boolean z, functions.Function1 function1, int i, int i2) {
        this.variant = i2;
        this.$weekId = financeApi;
        this.zero = str;
        this.$onBack = z;
        this.$currency = function1;
        this.$zero = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                ((Integer) obj2).intValue();
                PettyCashAnnualScreen.showAnnualOverview(this.$weekId, this.zero, this.$onBack, this.$currency, composer, runtime.ComposerUtils.updateChangedFlags(this.$zero | 1));
                return lang.Unit.INSTANCE;
            case 1:
                runtime.Composer composer2 = (runtime.Composer) obj;
                ((Integer) obj2).intValue();
                PettyCashAnnualScreen.showAnnualOverview(this.$weekId, this.zero, this.$onBack, this.$currency, composer2, runtime.ComposerUtils.updateChangedFlags(this.$zero | 1));
                return lang.Unit.INSTANCE;
            default:
                runtime.Composer composer3 = (runtime.Composer) obj;
                ((Integer) obj2).intValue();
                PettyCashAnnualScreen.showAnnualOverview(this.$weekId, this.zero, this.$onBack, this.$currency, composer3, runtime.ComposerUtils.updateChangedFlags(this.$zero | 1));
                return lang.Unit.INSTANCE;
        }
    }
}
