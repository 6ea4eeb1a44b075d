/*
 * Holds the saved state of a suspended ChurchAssetsApi upload call and, when resumed, stores the
 * incoming value and re-enters uploadAttachment on the same api object with itself as the
 * continuation.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for ChurchAssetsApi.uploadAttachment.
public final class ApiKContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public APIClient client;
    public final ChurchAssetsApi api;

    public ApiKContinuation(ChurchAssetsApi churchAssetsApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = churchAssetsApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as one being resumed rather than freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.api.uploadAttachment(this, null, null, null, null, null);
    }
}
