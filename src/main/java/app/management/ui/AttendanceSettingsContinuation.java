/*
 * Holds the state of a suspended ChurchAssetsApi.getAccess call: invokeSuspend records the value
 * it was resumed with, flags the label and calls getAccess again, passing this object.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

public final class AttendanceSettingsContinuation extends B6.c_2 {
    public APIClient client;
    public Object result;
    public int label;
    public final ChurchAssetsApi api;

    public AttendanceSettingsContinuation(ChurchAssetsApi churchAssetsApi, B6.c_2 continuation) {
        super(continuation);
        this.api = churchAssetsApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is stored here, where getAccess can read it when it is called back with this
        // object.
        this.result = obj;
        // High bit marks that the call resumes through this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.api.getAccess(this);
    }
}
