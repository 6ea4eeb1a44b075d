package app.ui.church;

import A6.a_2;
import B6.j_2;
import J6.e_2;
import U6.w;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import v6.E_2;
import z6.c_2;

/**
 * Runs one member reload each time it executes. invoke builds a fresh instance through create
 * before running it.
 */
public final class RefreshDirectoryTask extends j_2 implements e_2 {
    public final MembershipViewModel viewModel;

    public RefreshDirectoryTask(MembershipViewModel membershipViewModel, c_2 continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new RefreshDirectoryTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshDirectoryTask) create((w) obj, (c_2) obj2)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        // Nothing is checked first, so every run triggers reloadMembers.
        this.viewModel.reloadMembers();
        return E_2.a;
    }
}
