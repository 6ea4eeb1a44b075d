/*
 * This is the continuation for loadReportDetail. It keeps the state label, four saved
 * MutableStates and the resumed result, and on resume it calls back into loadReportDetail with
 * this continuation.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ScreenContinuation extends ContinuationImpl {
    /**
     * loadReportDetail stores these four states before a suspension point and takes them back
     * after resuming.
     */
    public MutableState L$0;
    public MutableState L$1;
    public MutableState L$2;
    public MutableState L$3;
    public int label;
    public Object result;

    public ScreenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the state machine as being resumed.
        this.label |= IntCompanionObject.MIN_VALUE;
        // The parameters are null because loadReportDetail restores its state from this
        // continuation when resumed.
        return FinanceReportScreens.loadReportDetail(null, null, null, null, null, null, this);
    }
}
