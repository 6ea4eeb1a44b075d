/*
 * Coroutine body that asks the ministry view model to load events for the message string captured
 * at construction. invoke builds a fresh copy via create, which keeps the same view model and
 * message, and runs its body right away with Unit; there is no suspension point, so the load call
 * is made before invoke returns.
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

public final class ResetErrorCoroutine extends SuspendLambda implements Function2 {
    public final MinistryViewModel repository;
    public final String message;

    public ResetErrorCoroutine(MinistryViewModel repository, String message, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetErrorCoroutine(repository, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetErrorCoroutine coroutine = (ResetErrorCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(result);
        // Called once per run with the stored message, passed exactly as it was captured.
        repository.loadEvents(message);
        return Unit.INSTANCE;
    }
}
