/*
 * No-argument callback that passes the view model's viewModelScope, null, a freshly built
 * coroutine body and the value 3 to U6.y_2.q.
 */
package app.ui.church;

import androidx.lifecycle.ViewModelKt;

import app.membership.FetchQrCode;
import app.membership.LoadCareRequestsAction;
import app.membership.MembershipViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchLoadAction implements Function0 {
    public final int kind;
    public final MembershipViewModel viewModel;

    public LaunchLoadAction(MembershipViewModel membershipViewModel, int i) {
        this.kind = i;
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks LoadCareRequestsAction; any nonzero kind, for example 1 or -1, picks
        // FetchQrCode. Each call builds a new body.
        U6.y_2.q(ViewModelKt.getViewModelScope(this.viewModel), null, this.kind != 0 ? new FetchQrCode(this.viewModel, null) : new LoadCareRequestsAction(this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
