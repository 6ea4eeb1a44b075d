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
 * Clears sortFlow, then removes the household named by query. The same query string is reused by
 * every copy that create makes.
 */
public final class ClearAndLoadTask extends j_2 implements e_2 {
    public final String query;
    public final MembershipViewModel viewModel;

    public ClearAndLoadTask(MembershipViewModel membershipViewModel, String str, c_2 continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.query = str;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new ClearAndLoadTask(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAndLoadTask) create((w) obj, (c_2) obj2)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // Runs before removeHousehold, so removeHousehold always starts with sortFlow already
        // handed null. Swapping the two calls changes that order.
        membershipViewModel.sortFlow.i(null);
        membershipViewModel.removeHousehold(this.query);
        return E_2.a;
    }
}
