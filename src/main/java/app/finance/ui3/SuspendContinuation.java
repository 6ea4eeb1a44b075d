/*
 * Holds the suspended state of FinanceScreenKt.importBankStatements so that the function can pick
 * up where it stopped when resumed.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    /**
     * The L$ fields keep saved values across a suspension, I$0 keeps an int, and result receives
     * the value the function is resumed with.
     */
    public Object L$0;
    public MutableState L$1;
    public List L$10;
    public Object L$2;
    public MutableState L$3;
    public MutableState L$4;
    public Object L$5;
    public Object L$6;
    public MutableState L$7;
    public MutableState L$8;
    public List L$9;
    public int I$0;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // All ten value arguments are null; the resumed call reads what it needs from this object
        // instead.
        return FinanceScreenKt.importBankStatements(null, null, null, null, null, null, null, null, null, null, this);
    }
}
