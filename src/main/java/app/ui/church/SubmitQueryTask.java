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
 * Removes one newcomer, chosen by the string captured at construction. create passes that same
 * string to each copy, so every run removes the same value.
 */
public final class SubmitQueryTask extends j_2 implements e_2 {
    public final String query;
    public final MembershipViewModel viewModel;

    public SubmitQueryTask(MembershipViewModel membershipViewModel, String str, c_2 continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.query = str;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new SubmitQueryTask(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitQueryTask) create((w) obj, (c_2) obj2)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        // Runs with no check on query, so a null or empty string reaches removeNewcomer as it is.
        this.viewModel.removeNewcomer(this.query);
        return E_2.a;
    }
}
