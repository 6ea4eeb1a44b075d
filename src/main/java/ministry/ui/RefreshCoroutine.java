/*
 * Coroutine body that starts the ministry view model's sync. invoke builds a fresh instance
 * through create and runs its body directly with Unit; with no suspension point, the body
 * completes in that one call and invoke returns Unit whatever the body returned.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.ui4.J6_2;

public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final MinistryViewModel viewModel;

    public RefreshCoroutine(MinistryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(result);
        // startSync is called once per run, so running this coroutine twice calls it twice.
        viewModel.startSync();
        return Unit.INSTANCE;
    }
}
