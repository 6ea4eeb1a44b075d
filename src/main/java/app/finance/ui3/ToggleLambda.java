/*
 * Wraps one of three small composables as a Function2(Composer, Number). Variant 0 renders
 * BankTransactionScreenKt.chip, variant 1 renders BudgetScreens2.warningBanner, and any other
 * value renders BaptismScreens.MenuButton. Each receives the same label, boolean and click
 * callback.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import app.finance.ui4.BankTransactionScreenKt;
import app.finance.ui4.BaptismScreens;
import app.management.ui.BudgetScreens2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int $variant;
    public final int $changed;
    public final boolean selected;
    public final String label;
    public final Function0 onClick;

    /**
     * General constructor, with the variant as the last argument. $changed is the flag word used
     * by the chip and menu-button branches.
     */
    public ToggleLambda(String str, boolean z, Function0 actionCallback, int i, int i2) {
        this.$variant = i2;
        this.label = str;
        this.selected = z;
        this.onClick = actionCallback;
        this.$changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // The flags are passed with the lowest bit set; for example, a stored 2 becomes 3.
                BankTransactionScreenKt.chip(this.label, this.selected, this.onClick, composer, ComposerUtils.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                // warningBanner takes its arguments in a different order. $changed goes in first
                // as a plain int, the flag argument is the constant 1, and the boolean comes last.
                BudgetScreens2.warningBanner(this.$changed, ComposerUtils.updateChangedFlags(1), this.onClick, this.label, composer2, this.selected);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                BaptismScreens.MenuButton(this.label, this.selected, this.onClick, composer3, ComposerUtils.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1 for the warning banner. Here the int comes first and the label follows the
     * boolean.
     */
    public ToggleLambda(int i, boolean z, String str, Function0 actionCallback, int i2) {
        this.$variant = 1;
        this.$changed = i;
        this.selected = z;
        this.label = str;
        this.onClick = actionCallback;
    }
}
