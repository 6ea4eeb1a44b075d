/*
 * Holds six MutableState references, an ApprovalsRepository, the resumed result and suspend flags
 * for ImportComposables.parseImport. Resuming stores the incoming value and ORs Integer.MIN_VALUE
 * into suspendFlags, so a zero flag word becomes negative. It then calls parseImport again with
 * nine null arguments and this object.
 */
package app.finance.ui3;

import app.compose.runtime.MutableState;
import app.coroutines.ContinuationImpl;
import app.finance.repository.ApprovalsRepository;
import app.finance.ui4.ImportComposables;

public final class SaveFlowContinuation extends ContinuationImpl {
    public MutableState amountState;
    public MutableState feeState;
    public ApprovalsRepository visualState;
    public MutableState dateState;
    public MutableState shopState;
    public MutableState purposeState;
    public MutableState detailsState;
    public Object result;
    public int suspendFlags;

    public SaveFlowContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return ImportComposables.parseImport(null, null, null, null, null, null, null, null, null, this);
    }
}
