/*
 * Carries the suspended state of countTransactionsNeedingReview. On resume it saves the result,
 * sets the sign bit of labelState, and calls that function again with null arguments and itself as
 * the continuation.
 */
package app.finance.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public int labelState;

    public String key;
    public Object value;

    public DeleteContinuation(Continuation<Object> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labelState |= Integer.MIN_VALUE;
        return FinanceScreenKt.countTransactionsNeedingReview(null, null, this);
    }

}
