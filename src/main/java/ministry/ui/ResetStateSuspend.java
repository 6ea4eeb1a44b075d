/*
 * A coroutine body that passes null to the view model's sharedState.i and then completes. create
 * builds a fresh instance with the same view model for each new continuation, and invoke runs that
 * instance's body with Unit. The scope argument is cast to U6.w but not otherwise used.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.finance.ui4.J6_2;

public final class ResetStateSuspend extends SuspendLambda implements Function2 {
    public final MinistryViewModel viewModel;

    public ResetStateSuspend(MinistryViewModel ministryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = ministryViewModel;
    }

    @Override
    public final Continuation create(java.lang.Object obj, Continuation continuation) {
        return new ResetStateSuspend(this.viewModel, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((ResetStateSuspend) create((U6.w) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // J6_2.b is applied to the resume value first, so if it throws, sharedState.i is never
        // called.
        J6_2.b(obj);
        this.viewModel.sharedState.i(null);
        return kotlin.Unit.INSTANCE;
    }
}
