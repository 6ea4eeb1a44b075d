/*
 * Coroutine body that, when enabled is false, sets stateA's enabled state to false through
 * SettingsScreens.setEnabledState and sets stateB to null. When enabled is true it changes
 * nothing. It never suspends: invoke builds a fresh copy through create and runs invokeSuspend on
 * it directly.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.ui4.SettingsScreens;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final MutableState stateA;
    public final MutableState stateB;

    public ClearFlagCoroutine(boolean enabled, MutableState stateA, MutableState stateB, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * The scope argument is ignored. The copy carries the same flag and states but takes the new
     * completion.
     */
    @Override
    public final Continuation create(Object o, Continuation completion) {
        MutableState stateA = this.stateA;
        MutableState stateB = this.stateB;
        return new ClearFlagCoroutine(enabled, stateA, stateB, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ClearFlagCoroutine coroutine = (ClearFlagCoroutine) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is discarded, and invoke returns Unit in every case.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(result);
        // Both writes happen together and in this order, and only for a false flag.
        if (!enabled) {
            SettingsScreens.setEnabledState(stateA, false);
            stateB.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
