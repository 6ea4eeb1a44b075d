/*
 * Carries state between calls of BudgetLineEditorKt.loadDepartmentBudget. On each invokeSuspend it
 * records the incoming value, sets the top bit of label, and calls the loader again with eleven
 * null arguments followed by itself. Only result and label are written in this class.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for BudgetLineEditorKt.loadDepartmentBudget.
public final class PagedStateMachine extends ContinuationImpl {
    public APIClient apiClient;

    public v0.U_2 loading;
    public Object pageSize;
    public Object refreshing;
    public Object hasMore;
    public Object request;
    public Object response;
    public v0.U_2 itemsState;
    public v0.U_2 errorState;
    public v0.U_2 summaryState;

    /**
     * Set from the argument of each invokeSuspend call before the loader is re-entered.
     */
    public Object result;

    public int label;

    public PagedStateMachine(Continuation<? super PagedStateMachine> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, so a label of 2 becomes -2147483646 while its low bits still read 2.
        this.
                label |= Integer.MIN_VALUE;
        return BudgetLineEditorKt.loadDepartmentBudget(null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
