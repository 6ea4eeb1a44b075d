/*
 * Wraps one coroutine step that passes N_2.k of the view model, null, a new
 * FetchHouseholdInvitations and 3 to y_2.q. Its structure matches LoadDataTask; only the object
 * handed to y_2.q differs. create copies the captured view model, and invoke chains create into
 * invokeSuspend.
 */
package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import U6.w;
import U6.y_2;
import androidx.lifecycle.N_2;
import app.membership.FetchHouseholdInvitations;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoadFlagTask extends SuspendLambda implements Function2 {
    public final MembershipViewModel viewModel;

    public LoadFlagTask(MembershipViewModel membershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFlagTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to w throws ClassCastException if invoke receives another type as its first
        // argument.
        return ((LoadFlagTask) create((w) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // getClass serves as a null check: a null viewModel throws NullPointerException here,
        // before any FetchHouseholdInvitations is built.
        membershipViewModel.getClass();
        // A fresh FetchHouseholdInvitations is created on every run, holding this view model and a
        // null continuation.
        y_2.q(N_2.k(membershipViewModel), null, new FetchHouseholdInvitations(membershipViewModel, null), 3);
        return Unit.a;
    }
}
