/*
 * Re-invokes MinistryScreens.MinistryOverview with the view model, two content functions and two
 * actions it captured, passing along the composer it receives. Every kind value takes the same
 * path, since all three branches make the identical call.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final MinistryViewModel viewModel;
    public final Function2 first;
    public final Function2 second;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * The sixth int parameter is not stored; only kind and the five references are kept, so
     * callers can pass any value there without effect.
     */
    public ScreenContentLambda(MinistryViewModel viewModel, Function2 first, Function2 second, Function0 firstAction, Function0 secondAction, int unused, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).getClass();
                // The derived value always comes from the fixed constant 28089, not from any
                // field, so nothing the caller passes in changes it.
                int changed = v0.d_2.a0(28089);
                Function0 firstCallback = firstAction;
                Function0 secondCallback = secondAction;
                MinistryScreens.MinistryOverview(viewModel, first, second, firstCallback, secondCallback, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).getClass();
                int changed = v0.d_2.a0(28089);
                Function0 firstCallback = firstAction;
                Function0 secondCallback = secondAction;
                MinistryScreens.MinistryOverview(viewModel, first, second, firstCallback, secondCallback, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).getClass();
                int changed = v0.d_2.a0(28089);
                Function0 firstCallback = firstAction;
                Function0 secondCallback = secondAction;
                MinistryScreens.MinistryOverview(viewModel, first, second, firstCallback, secondCallback, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
