/*
 * Sends a composer to one of two MinistryScreens entries by kind: 0 calls ministryOverview, and
 * any other value calls RosterRoute. Both get the same view model, Function2 and back callback.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import J6.Function0;
import J6.Function2;
import v6.Unit;

public final class BudgetSectionAction implements Function2 {
    public final int kind;
    public final Function0 $onBack;
    public final Function2 $tools;
    public final MinistryViewModel $viewModel;

    public BudgetSectionAction(MinistryViewModel ministryViewModel, Function2 function2, Function0 actionCallback, int i, int i2) {
        this.kind = i2;
        this.$viewModel = ministryViewModel;
        this.$tools = function2;
        this.$onBack = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        switch (this.kind) {
            case 0:
                // The last argument is the fixed v0.d_2.a0(441) in both kinds and does not depend
                // on any stored value.
                MinistryScreens.ministryOverview(this.$viewModel, this.$tools, this.$onBack, composer, v0.d_2.a0(441));
                return Unit.INSTANCE;
            default:
                MinistryScreens.RosterRoute(this.$viewModel, this.$tools, this.$onBack, composer, v0.d_2.a0(441));
                return Unit.INSTANCE;
        }
    }
}
