/*
 * Coroutine body that, when its captured flag is false, sets a finance screen state to false
 * through FinanceScreenKt.setFinanceFlagE; when the flag is true it does nothing. It never
 * suspends, so each launch runs to completion in one step.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearFlagCoroutine2 extends SuspendLambda implements Function2 {
    public final boolean flag;
    public final MutableState state;

    public ClearFlagCoroutine2(boolean flag, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagCoroutine2(this.flag, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClearFlagCoroutine2 coroutine = (ClearFlagCoroutine2) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored and Unit returned; here it is always Unit anyway.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the state is touched.
        ResultKt.throwOnFailure(obj);
        if (!this.flag) {
            FinanceScreenKt.setFinanceFlagE(this.state, false);
        }
        return Unit.INSTANCE;
    }
}
