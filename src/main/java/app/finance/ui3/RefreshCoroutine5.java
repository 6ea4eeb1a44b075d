/*
 * Coroutine body that refreshes a PettyCashViewModel by calling loadCapabilities and then
 * loadHistory. It never suspends, so both calls are issued back to back in that order.
 */
package app.finance.ui3;

import app.finance.viewmodel.PettyCashViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine5 extends SuspendLambda implements Function2 {
    public final PettyCashViewModel viewModel;

    public RefreshCoroutine5(PettyCashViewModel pettyCashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pettyCashViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine5(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance bound to the same view model is created for each call, then run once
        // with Unit.
        RefreshCoroutine5 coroutine = (RefreshCoroutine5) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons $result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, so neither load starts.
        ResultKt.throwOnFailure(obj);
        PettyCashViewModel pettyCashViewModel = this.viewModel;
        // Capabilities are requested before history; whether either finishes first depends on the
        // view model.
        pettyCashViewModel.loadCapabilities();
        pettyCashViewModel.loadHistory();
        return Unit.INSTANCE;
    }
}
