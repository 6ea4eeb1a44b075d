/*
 * Wraps LoadGovernanceApprovalsKt.loadGovernanceApprovals for one LeadershipViewModel in a suspend
 * lambda. create copies the lambda onto a new continuation, and invoke runs that copy's
 * invokeSuspend at once with Unit. invokeSuspend starts the load in the view model's scope and
 * returns. Because the work runs in viewModelScope, it is cancelled when the view model is
 * cleared, not when this lambda's caller finishes.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import app.management2.LoadGovernanceApprovalsKt;

// Starts loading the governance approvals in the view model's scope.
public final class LaunchGovernanceApprovalsLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LeadershipViewModel $vm;

    public LaunchGovernanceApprovalsLambda(LeadershipViewModel leadershipViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$vm = leadershipViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LaunchGovernanceApprovalsLambda(this.$vm, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchGovernanceApprovalsLambda continuation = (LaunchGovernanceApprovalsLambda) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so no load is started in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        LeadershipViewModel vm = this.$vm;
        // Starts loadGovernanceApprovals in a scope taken from the view model and returns at once,
        // without waiting for the load to finish.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadGovernanceApprovalsKt.loadGovernanceApprovals(vm, continuation));
        return kotlin.Unit.INSTANCE;
    }
}
