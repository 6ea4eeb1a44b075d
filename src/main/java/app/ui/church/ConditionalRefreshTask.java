package app.ui.church;

import A6.a_2;
import B6.j_2;
import J6.e_2;
import U6.w;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import v0.U_2;
import v6.E_2;
import z6.c_2;

/**
 * Reloads newcomers only when the given state holds true at the moment the task runs, not when it
 * is built.
 */
public final class ConditionalRefreshTask extends j_2 implements e_2 {
    public final U_2 enabledFlow;
    public final MembershipViewModel viewModel;

    public ConditionalRefreshTask(MembershipViewModel membershipViewModel, U_2 mutableState, c_2 continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.enabledFlow = mutableState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new ConditionalRefreshTask(this.viewModel, this.enabledFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalRefreshTask) create((w) obj, (c_2) obj2)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        // The value is cast to Boolean and unboxed, so null throws NullPointerException and a
        // non-Boolean value throws ClassCastException.
        if (((Boolean) this.enabledFlow.getValue()).booleanValue()) {
            this.viewModel.reloadNewcomers();
        }
        return E_2.a;
    }
}
