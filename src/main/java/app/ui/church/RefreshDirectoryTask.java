package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import U6.w;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs one member reload each time it executes. invoke builds a fresh instance through create
 * before running it.
 */
public final class RefreshDirectoryTask extends SuspendLambda implements Function2 {
    public final MembershipViewModel viewModel;

    public RefreshDirectoryTask(MembershipViewModel membershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshDirectoryTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshDirectoryTask) create((w) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        // Nothing is checked first, so every run triggers reloadMembers.
        this.viewModel.reloadMembers();
        return Unit.a;
    }
}
