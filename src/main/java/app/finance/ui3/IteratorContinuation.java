/*
 * Stores the state of FinanceScreenKt.autoMatchAccounts across suspensions. This includes the
 * repository, loading and result states, an Iterator and three string keys, along with the flag
 * word and resumed value. Holding the Iterator object itself keeps the position it has reached in
 * whatever it walks.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public String previousKey;
    public String key;
    public String nextKey;
    public Iterator iterator;
    public FinanceApi repository;
    public MutableState loadingState;
    public MutableState resultState;
    public int suspendFlags;
    public Object resumeValue;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // Only the sign bit of suspendFlags is set here, so the lower bits recorded before
        // suspension survive the resume.
        this.suspendFlags |= Integer.MIN_VALUE;
        return FinanceScreenKt.autoMatchAccounts(null, null, null, null, this);
    }

    public IteratorContinuation(Continuation completion) {
        super(completion);
    }
}
