/*
 * Continuation for AttendanceApi.getActiveAttendance, which takes no argument besides this object;
 * it keeps the api, the value it resumed with and a state word.
 */
package app.attendance.api;

import com.melvaza.churchos.network.APIClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetActiveAttendanceContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public Object result;
    public int state;
    public final AttendanceApi api;

    public GetActiveAttendanceContinuation(AttendanceApi attendanceApi, ContinuationImpl continuation) {
        super(continuation);
        api = attendanceApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit flags a resume without clearing any other bit of state.
        state |= Integer.MIN_VALUE;
        return this.api.getActiveAttendance(this);
    }
}
