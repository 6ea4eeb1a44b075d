/*
 * Holds the state of one suspended run of FinanceScreenKt.countSplitSuggestions: a saved key, the
 * value it resumed with, and its label bits. invokeSuspend records that value, sets the flag bit
 * and calls countSplitSuggestions again with this object.
 */
package app.finance.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int labelBits;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the suspended call as being resumed.
        this.labelBits |= Integer.MIN_VALUE;
        return FinanceScreenKt.countSplitSuggestions(null, null, this);
    }

    public LoadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
