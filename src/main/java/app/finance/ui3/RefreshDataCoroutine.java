package app.finance.ui3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.viewmodel.PettyCashViewModel;

public final class RefreshDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PettyCashViewModel viewModel;

    public RefreshDataCoroutine(PettyCashViewModel pettyCashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pettyCashViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshDataCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshDataCoroutine refreshDataCoroutine = (RefreshDataCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        refreshDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        PettyCashViewModel pettyCashViewModel = this.viewModel;
        // Throws NullPointerException when viewModel is null, before loadCapabilities hands
        // LoadPettyCashCapabilities to the view model's scope.
        pettyCashViewModel.getClass();
        // There is no suspension point, so this body completes in one step and does not wait for
        // LoadPettyCashCapabilities to finish.
        pettyCashViewModel.loadCapabilities();
        return Unit.INSTANCE;
    }
}
