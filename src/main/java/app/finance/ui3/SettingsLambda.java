/*
 * Wraps a settings-style screen as a Function2(Composer, Number). Variant 0 renders
 * CategoryScreenKt.CategoriesScreen and any other value renders
 * StewardshipScreens.StewardshipScreen. Both receive the same API, int, boolean and callback.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final int $variant;
    public final FinanceApi $canManage;
    public final int $$changed;
    public final boolean $advancedExpanded;
    public final Function0 $onOpenWithdrawal;

    /**
     * The variant is the last argument. $$changed is forwarded to the screen as a plain int
     * argument, not as flags.
     */
    public SettingsLambda(FinanceApi financeApi, int i, boolean z, Function0 actionCallback, int i2, int i3) {
        this.$variant = i3;
        this.$canManage = financeApi;
        this.$$changed = i;
        this.$advancedExpanded = z;
        this.$onOpenWithdrawal = actionCallback;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.$variant) {
            case 0:
                // Every branch passes the constant 3073 to updateChangedFlags instead of a stored
                // value.
                CategoryScreenKt.CategoriesScreen(this.$canManage, this.$$changed, this.$advancedExpanded, this.$onOpenWithdrawal, composer, ComposerUtils.updateChangedFlags(3073));
                return Unit.INSTANCE;
            case 1:
                StewardshipScreens.StewardshipScreen(this.$canManage, this.$$changed, this.$advancedExpanded, this.$onOpenWithdrawal, composer, ComposerUtils.updateChangedFlags(3073));
                return Unit.INSTANCE;
            // Variant 1 and the default branch make the same call.
            default:
                StewardshipScreens.StewardshipScreen(this.$canManage, this.$$changed, this.$advancedExpanded, this.$onOpenWithdrawal, composer, ComposerUtils.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }
}
