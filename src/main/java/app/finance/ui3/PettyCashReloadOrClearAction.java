/*
 * No-argument action on a petty cash view model: variant 0 calls loadFundRequests, while variant 1
 * and every other value call clearDetail; each returns Unit.
 */
package app.finance.ui3;

import app.finance.viewmodel.PettyCashViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PettyCashReloadOrClearAction implements Function0 {
    public final int $variant;
    public final PettyCashViewModel $viewModel;

    public PettyCashReloadOrClearAction(PettyCashViewModel pettyCashViewModel, int variant) {
        this.$variant = variant;
        this.$viewModel = pettyCashViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$viewModel.loadFundRequests();
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.clearDetail();
                return Unit.INSTANCE;
            // Unlisted variants fall back to clearDetail, so an unexpected number clears rather
            // than reloads.
            default:
                this.$viewModel.clearDetail();
                return Unit.INSTANCE;
        }
    }
}
