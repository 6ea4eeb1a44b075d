/*
 * Continuation for ReportActions.restoreReport: it stores the resumed result and then calls
 * restoreReport again with null arguments and itself as the continuation.
 */
package app.finance.ui;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Holds the value or failure handed to invokeSuspend, for restoreReport to read.
     */
    public Object result;
    public int label;
    public final ReportActions owner;

    public RetryContinuation(ReportActions owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreReport(null, null, null, this);
    }
}
