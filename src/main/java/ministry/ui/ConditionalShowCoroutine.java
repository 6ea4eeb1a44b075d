package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.ui4.J6_2;

/**
 * Calls refresh on the view model only when the captured visibility state is true at the moment
 * this runs.
 */
public final class ConditionalShowCoroutine extends SuspendLambda implements Function2 {
    public final MinistryViewModel controller;
    public final v0.U_2 visibility;

    public ConditionalShowCoroutine(MinistryViewModel controller, v0.U_2 visibility, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.visibility = visibility;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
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
        J6_2.b(result);
        // The state is read once per run, so a later switch to true does not trigger refresh from
        // this run. A null value throws on unboxing.
        if (((Boolean) visibility.getValue()).booleanValue()) {
            controller.refresh();
        }
        return Unit.INSTANCE;
    }
}
