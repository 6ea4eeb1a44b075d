/*
 * Pairs a title with a one-argument action and, when invoked with a Composer, renders one of three
 * composables chosen by mode, each receiving the title, the action and a changed value built from
 * the constant 1.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.ClaimBudgetComponentsKt;
import app.finance.ui4.ImportComposablesKt;
import app.management.ui.BudgetScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenActionComposable implements Function2 {
    public final Function1 onAction;
    public final String title;
    public final int mode;

    /**
     * The flag argument is not stored; only title, onAction and mode are kept.
     */
    public ScreenActionComposable(String title, Function1 onAction, int flag, int mode) {
        this.mode = mode;
        this.title = title;
        this.onAction = onAction;
    }

    public final Object invoke(Object value, Object object) {
        int mode = this.mode;
        Composer composer = (Composer) value;
        ((Number) object).intValue();
        // Mode 0 renders ClaimTypeSelector and mode 1 showColumnMapper; any other value, negatives
        // included, renders BudgetScreensKt.LanguageSwitch.
        switch (mode) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ClaimBudgetComponentsKt.ClaimTypeSelector(this.title, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ImportComposablesKt.showColumnMapper(this.title, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                BudgetScreensKt.LanguageSwitch(this.title, this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
