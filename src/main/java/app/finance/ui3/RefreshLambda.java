/*
 * A suspend block that asks a PettyCashViewModel to load its fund requests when launched. It
 * contains no suspension point, so one call to invokeSuspend runs it to completion and returns
 * Unit.
 */
package app.finance.ui3;

import app.finance.screens.ResultChecks;
import app.finance.viewmodel.PettyCashViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshLambda extends SuspendLambda implements Function2 {
    public final PettyCashViewModel $viewModel;

    public RefreshLambda(PettyCashViewModel pettyCashViewModel, Continuation completion) {
        super(2, completion);
        this.$viewModel = pettyCashViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies only the view model into a new instance bound to the given continuation;
        // the scope value passed in is not stored.
        return new RefreshLambda(this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object obj) {
        // invoke builds a new instance for each start and runs it with Unit, so repeated launches
        // never share state.
        return ((RefreshLambda) create((CoroutineScope) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ResultChecks.throwOnFailure before the view model is
        // touched.
        ResultChecks.throwOnFailure(obj);
        this.$viewModel.loadFundRequests();
        return Unit.INSTANCE;
    }
}
