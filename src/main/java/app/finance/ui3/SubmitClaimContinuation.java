/*
 * Holds the state of one suspended run of FinanceScreenKt.setStatementReconciled: a FinanceApi,
 * four MutableState holders, an organization id, a boolean, the value it resumed with and its
 * label bits. invokeSuspend records that value, sets the flag bit and calls setStatementReconciled
 * again with this object.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitClaimContinuation extends ContinuationImpl {
    public FinanceApi claim;
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public MutableState stateD;
    public String organizationId;
    public boolean isReady;
    public Object result;
    public int labelBits;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags the suspended call as being resumed.
        labelBits |= Integer.MIN_VALUE;
        return FinanceScreenKt.setStatementReconciled(null, null, null, null, null, null, false, this);
    }

    public SubmitClaimContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
