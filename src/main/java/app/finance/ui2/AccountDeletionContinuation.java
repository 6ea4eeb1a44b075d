/*
 * Frame object for the suspending AccountDeletionComponents.loadAccountDeletion. While that call
 * is paused, its fields keep the API client, the token, three MutableState values, the last
 * resumed result and the label of the suspension point.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.melvaza.churchos.network.APIClient;

public final class AccountDeletionContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public int label;
    public Object result;
    public MutableState stateOne;
    public MutableState stateThree;
    public MutableState stateTwo;
    public String token;

    @Override
    public final Object invokeSuspend(Object res) {
        result = res;
        // Sign bit marks a resumed call before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // The five nulls are placeholders; on re-entry the function takes its saved values from
        // this object's fields.
        return AccountDeletionComponents.loadAccountDeletion(null, null, null, null, null, this);
    }

    public AccountDeletionContinuation(Continuation completion) {
        super(completion);
    }
}
