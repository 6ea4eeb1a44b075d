/*
 * Composition callback that draws one of several finance screens. All of them take the same
 * LedgerRepository, action callback and flags, and the index fixed at construction picks the
 * screen. Nothing is cached between calls. Each invocation calls the chosen screen function again
 * with the captured values and freshly adjusted flags.
 */
package app.finance.screens;

import app.finance.update.LedgerRepository;
import functions.ActionCallback;
import functions.Function2;
import kotlin.Unit;
import runtime.Composer;
import runtime.ComposerUtils;
import app.finance.ui4.BillsScreenKt;
import app.finance.ui4.BudgetContent;
import app.finance.ui4.CategoriesScreenKt;
import app.finance.ui4.GoalsScreensKt;
import app.finance.ui4.InsightsScreenKt;

public final class PreviewLambda implements Function2 {
    public final int flags;
    /**
     * 0 is BillsScreen, 1 is BudgetMonthScreen, 2 is CategoriesScreen and 3 is the o0.d call. 4
     * and 5 are DebtsScreen, 6 and 7 are GoalsScreen, and 8 is InsightsScreen. Any other value,
     * including negatives, gives ReportsScreen.
     */
    public final int index;
    public final ActionCallback onAction;
    public final LedgerRepository state;

    public PreviewLambda(LedgerRepository state, ActionCallback onAction, int flags, int index) {
        this.index = index;
        this.state = state;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is unboxed and dropped. Only the captured flags reach the screen,
        // after flags | 1 sets their lowest bit and updateChangedFlags converts them.
        switch (i) {
            case 0:
                BillsScreenKt.BillsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                BudgetContent.BudgetMonthScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                CategoriesScreenKt.CategoriesScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                com.google.crypto.tink.shaded.protobuf.o0.d(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                DebtScreens.DebtsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                DebtScreens.DebtsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                GoalsScreensKt.GoalsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                GoalsScreensKt.GoalsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                InsightsScreenKt.InsightsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // The default branch catches every index not listed, so an out-of-range index
                // shows ReportsScreen rather than failing.
                ReportsScreenKt.ReportsScreen(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
