/*
 * Composable content lambda that shows one full screen for the membership view model, with the
 * stored callback passed along. Kind picks the screen: 0 baptism, 1 membership detail, 2 the
 * finance screen with back, 3 newcomers, and any other value budget.
 */
package app.ui.church;

import androidx.compose.runtime.Composer;

import app.finance.ui4.BaptismScreens;
import app.finance.ui4.BudgetRoute;
import app.finance.ui4.FinanceScreens;
import app.finance.ui4.MembershipComposables;
import app.finance.ui4.NewcomerScreens;
import app.membership.MembershipViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenNavigationAction implements Function2 {
    public final int kind;
    public final MembershipViewModel viewModel;
    public final Function0 callback;

    /**
     * The last int argument becomes kind and selects the screen.
     */
    public ScreenNavigationAction(MembershipViewModel membershipViewModel, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.viewModel = membershipViewModel;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // v0.d_2.a0(57) is computed once before the switch and passed as the last argument of
        // whichever screen runs; the first invoke argument must be the Composer.
        int a0 = v0.d_2.a0(57);
        switch (this.kind) {
            case 0:
                BaptismScreens.BaptismScreen(this.viewModel, this.callback, composer, a0);
                return Unit.INSTANCE;
            case 1:
                MembershipComposables.DetailScreen(this.viewModel, this.callback, composer, a0);
                return Unit.INSTANCE;
            case 2:
                FinanceScreens.ScreenWithBack(this.viewModel, this.callback, composer, a0);
                return Unit.INSTANCE;
            case 3:
                NewcomerScreens.NewcomerScreen(this.viewModel, this.callback, composer, a0);
                return Unit.INSTANCE;
            // Every kind above 3 or below 0 falls through to the budget screen, so a new screen
            // needs its own case ahead of default.
            default:
                BudgetRoute.budgetScreen(this.viewModel, this.callback, composer, a0);
                return Unit.INSTANCE;
        }
    }
}
