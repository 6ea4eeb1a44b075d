/*
 * Carries the saved client and owning ChurchAssetsApi for a suspended deleteAttachment call, and
 * re-enters that method on the same api object when resumed.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for ChurchAssetsApi.deleteAttachment.
public final class DeleteAssetAttachmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public APIClient client;
    public final ChurchAssetsApi api;

    public DeleteAssetAttachmentContinuation(ChurchAssetsApi churchAssetsApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = churchAssetsApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit separates a resumed frame from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.api.deleteAttachment(null, null, this);
    }
}
