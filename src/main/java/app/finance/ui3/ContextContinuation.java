/*
 * Keeps the state of BankReviewScreenKt.loadBankReview across suspension points. That state is a
 * Context, MutableState slots for data, error, filter, loading, page and sort, the flag word, and
 * the value delivered when the coroutine resumes.
 */
package app.finance.ui3;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public MutableState dataState;
    public MutableState errorState;
    public MutableState filterState;
    public MutableState loadingState;
    public MutableState pageState;
    public MutableState sortState;
    public int suspendFlags;
    public Object resumeValue;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // Only the sign bit is added here; any bits already in suspendFlags are kept, so the
        // re-entered call can still read them.
        this.suspendFlags |= Integer.MIN_VALUE;
        return BankReviewScreenKt.loadBankReview(null, 0, null, null, null, null, null, null, null, this);
    }

    public ContextContinuation(Continuation completion) {
        super(completion);
    }
}
