/*
 * Acts as a composable content function that takes a Composer and an int and delegates to one of
 * two MinistryScreens entry points, chosen by the variant fixed at construction. Variant 1 renders
 * ApprovalRoute, while 0 and every other value render MinistryEventsScreen. Both receive the
 * stored view model, the stored callback and the incoming composer.
 */
package ministry.ui;

import androidx.compose.runtime.Composer;
import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;

public final class ScreenActionHandler implements Function2 {
    // Selects which of the merged screen bodies runs
    public final int variant;
    public final Function2 callback;
    public final MinistryViewModel repository;

    public ScreenActionHandler(MinistryViewModel ministryViewModel, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.repository = ministryViewModel;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The final argument comes from d_2.a0(57) on every call, not from the int passed
                // into invoke.
                int changed = d_2.a0(57);
                MinistryScreens.MinistryEventsScreen(this.repository, this.callback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = d_2.a0(57);
                MinistryScreens.ApprovalRoute(this.repository, this.callback, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = d_2.a0(57);
                MinistryScreens.MinistryEventsScreen(this.repository, this.callback, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
