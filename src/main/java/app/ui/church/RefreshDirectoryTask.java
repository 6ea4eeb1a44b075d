/*
 * Runs one coroutine step that calls reloadMembers on the captured view model, with no condition
 * and no suspension point. create makes a copy with the same view model for each new continuation,
 * and invoke calls create before running invokeSuspend.
 */
package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.membership.MembershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RefreshDirectoryTask extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // A first argument that is not a CoroutineScope throws ClassCastException here.
        return ((RefreshDirectoryTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so reloadMembers runs only after a successful resume.
        ResultKt.throwOnFailure(obj);
        // Unlike ConditionalRefreshTask, this reload checks no state, so every run reloads.
        this.viewModel.reloadMembers();
        return Unit.INSTANCE;
    }
}
