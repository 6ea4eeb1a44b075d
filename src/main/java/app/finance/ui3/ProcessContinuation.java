/*
 * This is the continuation for loadDetail. It keeps the state label and three saved MutableStates,
 * and on resume it stores the result and calls back into loadDetail.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ProcessContinuation extends ContinuationImpl {
    /**
     * loadDetail writes these before a suspension point and reads them again when it resumes.
     */
    public MutableState L$0;
    public MutableState L$1;
    public MutableState L$2;
    public int label;
    public Object result;

    public ProcessContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the state machine as being resumed.
        this.label |= IntCompanionObject.MIN_VALUE;
        // The null arguments are ignored on resume, because loadDetail recovers everything it
        // needs from this continuation.
        return WithdrawalScreensKt.loadDetail(null, null, null, null, null, this);
    }
}
