/*
 * Holds the state that FinanceScreenKt.applyStatementMatches keeps between suspensions. That state
 * is the repository, error, filter, loading and member states, a search text, a pending result,
 * the flag word and the resumed value. invokeSuspend re-enters that function, not a member loader.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMembersContinuation extends ContinuationImpl {
    public MutableState errorState;
    public MutableState filterState;
    public Object pendingResult;
    public FinanceApi repository;
    public MutableState loadingState;
    public MutableState memberState;
    public String searchText;
    public int suspendFlags;
    public Object resumeValue;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // OR-ing in Integer.MIN_VALUE marks this as a resumed call and leaves every lower bit of
        // suspendFlags as it was.
        this.suspendFlags |= Integer.MIN_VALUE;
        return FinanceScreenKt.applyStatementMatches(null, null, null, null, null, null, this);
    }

    public LoadMembersContinuation(Continuation completion) {
        super(completion);
    }
}
