/*
 * Lets FinanceSummaryContent.loadSummary resume after it suspends. invokeSuspend stores the
 * outcome, marks the continuation and calls loadSummary again, passing this object as its third
 * argument.
 */
package app.finance.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {

    public Object callResult;
    public Object result;
    public int callIndex;
    public int resultFlags;

    public SuspendCallContinuation(Continuation completion){
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome){
        this.result        = outcome;
        // Flags the continuation as resumed before re-entering the suspend function
        this.resultFlags  |= Integer.MIN_VALUE;
        // The first two arguments are null and 0. Whatever loadSummary returns, including a
        // suspension marker, is returned as it is.
        return FinanceSummaryContent.loadSummary(null,0,this);
    }
}
