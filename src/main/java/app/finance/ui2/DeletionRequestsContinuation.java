/*
 * Frame object for AccountDeletionComponents.loadDeletionRequests. While that suspending call is
 * paused, it keeps the API client, the token, the data, loading and error MutableState values, the
 * last resumed result and the resume label.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.melvaza.churchos.network.APIClient;

public final class DeletionRequestsContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public MutableState dataState;
    public int label;
    public MutableState loadingState;
    public Object result;
    public MutableState errorState;
    public String token;

    @Override
    public final Object invokeSuspend(Object res) {
        result = res;
        // Sign bit marks a resumed call before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // The arguments are passed as nulls, and the function reads its saved values back from
        // this frame.
        return AccountDeletionComponents.loadDeletionRequests(null, null, null, null, null, this);
    }

    public DeletionRequestsContinuation(Continuation completion) {
        super(completion);
    }
}
