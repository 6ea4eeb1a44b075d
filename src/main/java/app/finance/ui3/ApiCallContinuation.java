/*
 * Resumable state holder for the suspending OpeningBalanceScreen.loadOpeningBalance: its fields
 * keep the API client, five MutableState references and another value across suspension, and on
 * resume it calls back into that method with null arguments and itself.
 */
package app.finance.ui3;

import com.melvaza.churchos.network.APIClient;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public Object state1;
    public MutableState state2;
    public MutableState state3;
    public MutableState state4;
    public MutableState state5;
    public MutableState state6;
    public Object result;
    public int labelBits;

    public ApiCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit before re-entry is the usual Kotlin coroutine mark that this
        // continuation is being resumed rather than newly created.
        this.labelBits |= Integer.MIN_VALUE;
        return OpeningBalanceScreen.loadOpeningBalance(null, null, null, null, null, null, null, this);
    }
}
