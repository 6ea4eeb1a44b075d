/*
 * Coroutine body that asks the ministry view model to refresh, but only while a Compose mutable
 * state reads true. invoke builds a fresh copy through create and runs its body at once; the body
 * has no suspension point, so it finishes within that single call.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import app.ministry.MinistryViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MinistryViewModel controller;
    public final MutableState visibility;

    public ConditionalShowCoroutine(MinistryViewModel controller, MutableState visibility, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.visibility = visibility;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance sharing the same view model and state; the incoming value
        // is ignored.
        return new ConditionalShowCoroutine(controller, visibility, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConditionalShowCoroutine coroutine = (ConditionalShowCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only for a failed Result; invoke always passes Unit, so that
        // path is not taken from invoke.
        ResultKt.throwOnFailure(result);
        // visibility must hold a non-null Boolean, or the cast and unboxing throw; when it reads
        // false nothing happens.
        if (((Boolean) visibility.getValue()).booleanValue()) {
            controller.refresh();
        }
        return Unit.INSTANCE;
    }
}
