/*
 * Gives Compose a no-argument callback bound to one ChurchBudgetViewModel; invoke returns Unit
 * after writing to that model's errorState.
 */
package app.finance.ui3;

import app.finance.viewmodel.ChurchBudgetViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action that clears the error held by a ChurchBudgetViewModel.
 */
public final class ResetStateAction2 implements Function0 {
    /**
     * Both switch branches write the same null, so any switchId, including unexpected values, has
     * the same effect.
     */
    public final int switchId;
    public final ChurchBudgetViewModel holder;

    public ResetStateAction2(ChurchBudgetViewModel holder, int switchId) {
        this.switchId = switchId;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (switchId) {
            case 0:
                holder.errorState.setValue(null);
                return Unit.INSTANCE;
            default:
                holder.errorState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
