/*
 * Coroutine body that calls refresh once on the captured dashboard view model each time it runs,
 * then completes with Unit without suspending.
 */
package app.finance.ui2;

import app.dashboard2.DashboardViewModel;

public final class RefreshCoroutine3 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DashboardViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a fresh instance through create and runs it, so the captured view
        // model is shared while the coroutine state is not.
        return ((RefreshCoroutine3) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshCoroutine3(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so refresh is skipped when the coroutine resumes with
        // an error.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.refresh();
        return kotlin.Unit.INSTANCE;
    }

    public RefreshCoroutine3(DashboardViewModel dashboardViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = dashboardViewModel;
    }
}
