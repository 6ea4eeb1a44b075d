/*
 * Runs a reconciliation snapshot reload as a coroutine body. create makes a fresh instance bound
 * to the same view model for each start. invoke chains create and invokeSuspend, and invokeSuspend
 * calls loadSnapshot.
 */
package app.finance.ui3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.viewmodel.ReconciliationViewModel;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReconciliationViewModel viewModel;

    public RefreshCoroutine(ReconciliationViewModel reconciliationViewModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.viewModel = reconciliationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried in the resumed result before doing work. loadSnapshot is
        // then called once with no suspension point, so the body finishes in a single step.
        ResultKt.throwOnFailure(obj);
        this.viewModel.loadSnapshot();
        return Unit.INSTANCE;
    }
}
