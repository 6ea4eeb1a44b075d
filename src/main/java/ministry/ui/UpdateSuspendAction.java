/*
 * Coroutine body that asks the ministry view model to load members for the string captured at
 * construction. invoke builds a fresh copy through create, keeping the same view model and value
 * and ignoring the scope argument, then runs its body at once with Unit; with no suspension point
 * inside, loadMembers has been called by the time invoke returns Unit.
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

public final class UpdateSuspendAction extends SuspendLambda implements Function2 {
    public final MinistryViewModel repository;
    public final String value;

    public UpdateSuspendAction(MinistryViewModel repository, String value, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Continuation create(Object scopeValue, Continuation continuation) {
        return new UpdateSuspendAction(repository, value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UpdateSuspendAction coroutine = (UpdateSuspendAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(result);
        // One call per run, with the value passed unchanged.
        repository.loadMembers(value);
        return Unit.INSTANCE;
    }
}
