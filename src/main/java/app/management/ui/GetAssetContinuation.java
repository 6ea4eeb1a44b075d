/*
 * Holds the client and owning ChurchAssetsApi for a suspended getAsset call, and calls getAsset
 * again on that same api when resumed.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for ChurchAssetsApi.getAsset.
public final class GetAssetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public APIClient client;
    public final ChurchAssetsApi api;

    public GetAssetContinuation(ChurchAssetsApi churchAssetsApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = churchAssetsApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as resuming rather than starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.api.getAsset(null, this);
    }
}
