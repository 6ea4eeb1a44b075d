/*
 * Saves the locals of a suspended ChurchIdentityScreen.loadIdentity call (five state holders,
 * three strings and an int) between suspension and resumption.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for ChurchIdentityScreen.loadIdentity.
public final class BudgetSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public MutableState stateD;
    public MutableState stateE;
    public String key;
    public String kind;
    public String title;
    public int step;

    public BudgetSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes this frame as the last argument, with zero for the int and null for the
        // rest; the sign bit set just above marks it as a resumption.
        return ChurchIdentityScreen.loadIdentity(null, 0, null, null, null, null, null, null, null, null, this);
    }
}
