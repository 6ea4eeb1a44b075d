/*
 * A no-argument callback that reloads the detail of the request inside a captured
 * PettyCashDetailResponse through a PettyCashViewModel; variants 0 and 1 do only that, and any
 * other variant also reloads capabilities afterwards.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.PettyCashDetailResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.finance.viewmodel.PettyCashViewModel;

public final class PettyCashRequestAction implements Function0 {
    public final PettyCashViewModel $viewModel;
    public final PettyCashDetailResponse $response;
    public final int $variant;

    public PettyCashRequestAction(PettyCashViewModel pettyCashViewModel, PettyCashDetailResponse pettyCashDetailResponse, int variant) {
        this.$variant = variant;
        this.$viewModel = pettyCashViewModel;
        this.$response = pettyCashDetailResponse;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // getRequest() must return non-null here, or the id lookup throws a
                // NullPointerException.
                this.$viewModel.loadRequestDetail(this.$response.getRequest().getId());
                break;
            case 1:
                this.$viewModel.loadRequestDetail(this.$response.getRequest().getId());
                break;
            default:
                PettyCashViewModel pettyCashViewModel = this.$viewModel;
                pettyCashViewModel.loadRequestDetail(this.$response.getRequest().getId());
                // Called only after loadRequestDetail returns, which fixes the order of the two
                // calls.
                pettyCashViewModel.loadCapabilities();
                break;
        }
        return Unit.INSTANCE;
    }
}
