/*
 * Resumes ChurchAssetsApi.uploadMaintenanceFile. It keeps the resumed value in result, sets the
 * top bit of label, and calls that method again with itself as the continuation and null for the
 * other five arguments.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

public final class ClientSuspendContinuation extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final ChurchAssetsApi this$0;

    public ClientSuspendContinuation(ChurchAssetsApi obj, B6.c_2 continuation) {
        super(continuation);
        this.this$0 = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadMaintenanceFile(this, null, null, null, null, null);
    }
}
