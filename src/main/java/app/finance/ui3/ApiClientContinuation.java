/*
 * Holds the state that OpeningBalanceScreen.loadProposal keeps between suspension points: an API
 * client, three MutableState slots, a flag word and the value delivered on resume. invokeSuspend
 * uses these fields to re-enter that function.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.network.APIClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiClientContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public int suspendFlags;
    public Object resumeValue;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the result and re-enters the suspend function with the saved state.
        this.resumeValue = $result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of
        // suspendFlags unchanged, so a resumed call can be told apart from a fresh one.
        this.suspendFlags |= Integer.MIN_VALUE;
        return OpeningBalanceScreen.loadProposal(null, null, null, null, null, this);
    }

    public ApiClientContinuation(Continuation completion) {
        super(completion);
    }
}
