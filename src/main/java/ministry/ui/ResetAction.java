/*
 * Writes a state holder and clears the view model's error, with the value and order chosen by
 * kind. Kinds 1 and 4 set null, kinds 2 and 3 set true, and 0 or any other value sets false.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import J6.Function0;
import v6.Unit;

public final class ResetAction implements Function0 {
    public final int kind;
    public final v0.U_2 $reg;
    public final MinistryViewModel $viewModel;

    public ResetAction(MinistryViewModel ministryViewModel, v0.U_2 mutableState, int i) {
        this.kind = i;
        this.$viewModel = ministryViewModel;
        this.$reg = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1, 4 and the default write the state first and call clearError second.
                this.$reg.setValue(Boolean.FALSE);
                this.$viewModel.clearError();
                return Unit.INSTANCE;
            case 1:
                this.$reg.setValue(null);
                this.$viewModel.clearError();
                return Unit.INSTANCE;
            case 2:
                // Here clearError runs before the write, the reverse of the other kinds, so if
                // clearError throws, the state keeps its old value.
                this.$viewModel.clearError();
                this.$reg.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.clearError();
                this.$reg.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.$reg.setValue(null);
                this.$viewModel.clearError();
                return Unit.INSTANCE;
            default:
                this.$reg.setValue(Boolean.FALSE);
                this.$viewModel.clearError();
                return Unit.INSTANCE;
        }
    }
}
