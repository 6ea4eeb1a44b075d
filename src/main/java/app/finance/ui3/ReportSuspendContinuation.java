/*
 * Lets the suspend function FinanceScreensKt.loadBudgetLines resume after it suspends. On resume,
 * invokeSuspend stores the outcome, marks the continuation and calls loadBudgetLines again with
 * this object. The three v0.U_2 fields are public and live on this object, so they last across the
 * suspension.
 */
package app.finance.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportSuspendContinuation extends ContinuationImpl {

    public v0.U_2 reportState;
    public v0.U_2 settingsState;
    public v0.U_2 rowsState;
    public Object result;
    public int resultFlags;

    public ReportSuspendContinuation(Continuation completion){
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome){
        this.result        = outcome;
        // Flags the continuation as resumed before re-entering the suspend function
        this.resultFlags  |= Integer.MIN_VALUE;
        // The other five arguments are null. Whatever loadBudgetLines returns, including a
        // suspension marker, is handed back to the coroutine machinery unchanged.
        return FinanceScreensKt.loadBudgetLines(this,null,null,null,null,null);

    }
}
