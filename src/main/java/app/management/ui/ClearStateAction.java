/*
 * Coroutine body that, when started in a scope, calls loadMentorship once on the given
 * LeadershipViewModel and finishes; it never suspends itself.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearStateAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LeadershipViewModel state;

    public ClearStateAction(LeadershipViewModel state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same view model and the new continuation.
        return new ClearStateAction(this.state, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ClearStateAction create = (ClearStateAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body right away on the copy and returns Unit, not the body's result, which is
        // also Unit here.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any view-model call if the value passed in carries a failure.
        ResultKt.throwOnFailure(obj);
        this.state.loadMentorship();
        return Unit.INSTANCE;
    }
}
