/*
 * Runs one of three view model actions, chosen by variant, when invoked with no arguments.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportActionCallback implements Function0 {
    public final int variant;
    public final MinistryViewModel viewModel;

    public ReportActionCallback(MinistryViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 both set the error state to null, 2 selects the unit "pending_all", and
        // any other value, such as 3 or -1, selects "all".
        switch (this.variant) {
            case 0:
                this.viewModel.getErrorState().setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getErrorState().setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.setSelectedUnit("pending_all");
                return Unit.INSTANCE;
            default:
                this.viewModel.setSelectedUnit("all");
                return Unit.INSTANCE;
        }
    }
}
