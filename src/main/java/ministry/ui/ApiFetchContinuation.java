/*
 * Resumes BudgetLineEditorKt.fetchBudgetTabVisibility by storing the resumed value and calling
 * that function again with this continuation and null for its other two arguments.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiFetchContinuation extends ContinuationImpl {
    public APIClient client;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so a label of 2 becomes
        // Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return BudgetLineEditorKt.fetchBudgetTabVisibility(null, null, this);
    }

    public ApiFetchContinuation(Continuation continuation) {
        super(continuation);
    }
}
