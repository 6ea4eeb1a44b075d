/*
 * Coroutine body that, only when its enabled flag is true, sets the leaders state to the string
 * LEADERS and then calls onLeaders. Otherwise it does nothing and finishes.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LeadersStateAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Captured at construction; a false value makes the body a no-op.
     */
    public final boolean enabled;
    public final Function0 onLeaders;
    public final MutableState leaders;

    public LeadersStateAction(boolean enabled, Function0 onLeaders, MutableState leaders, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.onLeaders = onLeaders;
        this.leaders = leaders;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // All three captured values are handed on unchanged to the new instance.
        return new LeadersStateAction(this.enabled, this.onLeaders, this.leaders, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        LeadersStateAction create = (LeadersStateAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the incoming result is rethrown first, so neither the state write nor the
        // callback runs.
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            this.leaders.setValue("LEADERS");
            // The state is set before the callback runs, so onLeaders already sees LEADERS in
            // leaders.
            this.onLeaders.invoke();
        }
        return Unit.INSTANCE;
    }
}
