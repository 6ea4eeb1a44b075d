/*
 * Coroutine body that, when its captured flag is false, clears two states: it calls
 * FinanceReportScreensKt.setFlag on flagState with false, then sets pendingState to Boolean.FALSE.
 * With flag true it changes nothing. It never suspends.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final MutableState flagState;
    public final MutableState pendingState;

    /**
     * The third parameter becomes pendingState; readers of it get Boolean.FALSE after a run with
     * flag false.
     */
    public ResetFlagCoroutine(boolean flag, MutableState flagState, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
        this.flagState = flagState;
        this.pendingState = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagCoroutine(this.flag, this.flagState, this.pendingState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each launch copies the flag and both states into a new instance and runs it once; Unit
        // is returned.
        ResetFlagCoroutine coroutine = (ResetFlagCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before either state is touched.
        ResultKt.throwOnFailure(obj);
        boolean flag = this.flag;
        if (!flag) {
            FinanceReportScreensKt.setFlag(this.flagState, false);
        }
        if (!flag) {
            this.pendingState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
