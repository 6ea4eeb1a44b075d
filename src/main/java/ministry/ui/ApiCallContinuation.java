/*
 * Keeps the paused state of SeatAssignmentScreens.callApi, which is the client, the last result
 * and a label, and resumes it. invokeSuspend stores the incoming result, sets the top bit of
 * label, then calls callApi again with null arguments and this object.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for the suspending call in SeatAssignmentScreens. */
public final class ApiCallContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public Object result;
    public int label;

    public ApiCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SeatAssignmentScreens.callApi(null, null, null, null, this);
    }
}
