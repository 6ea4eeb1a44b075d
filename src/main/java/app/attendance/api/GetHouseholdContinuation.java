/*
 * Keeps AttendanceApi.getHousehold suspended between steps: the api, the delivered result and a
 * state word live here, and resuming calls getHousehold again.
 */
package app.attendance.api;

import com.melvaza.churchos.network.APIClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHouseholdContinuation extends ContinuationImpl {
    public APIClient apiClient;
    public Object result;
    public int state;
    public final AttendanceApi api;

    public GetHouseholdContinuation(AttendanceApi attendanceApi, ContinuationImpl continuation) {
        super(continuation);
        api = attendanceApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set so the re-entered getHousehold sees a resume.
        state |= Integer.MIN_VALUE;
        return this.api.getHousehold(null, null, this);
    }
}
