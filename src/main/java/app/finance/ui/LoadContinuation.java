/*
 * Continuation for ReportActions.deleteReport: it stores the resumed result and then calls
 * deleteReport again with null arguments and itself as the continuation.
 */
package app.finance.ui;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Holds the value or failure handed to invokeSuspend, for deleteReport to read.
     */
    public Object result;
    public int label;
    public final ReportActions owner;

    public LoadContinuation(ReportActions owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteReport(null, null, null, this);
    }
}
