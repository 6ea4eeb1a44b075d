package app.ui.church;

import A6.a_2;
import B6.j_2;
import J6.e_2;
import U6.w;
import U6.y_2;
import androidx.lifecycle.N_2;
import app.membership.FetchQrCode;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import v6.E_2;
import z6.c_2;

/**
 * Hands a FetchQrCode job to y_2.q and returns right away. No result is awaited here.
 */
public final class StartSyncTask extends j_2 implements e_2 {
    public final MembershipViewModel viewModel;

    public StartSyncTask(MembershipViewModel membershipViewModel, c_2 continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new StartSyncTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartSyncTask) create((w) obj, (c_2) obj2)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // Throws NullPointerException when viewModel is null, before any job is built or handed
        // off.
        membershipViewModel.getClass();
        y_2.q(N_2.k(membershipViewModel), null, new FetchQrCode(membershipViewModel, null), 3);
        return E_2.a;
    }
}
