/*
 * Holds the state used to re-enter Api.postEventWorkspaceMessage: the owning Api, the latest
 * result, a label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeLowerF0 extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeLowerF0(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Two nulls come first and this object last; the method's return value is passed back
        // unchanged.
        return this$0.postEventWorkspaceMessage(null, null, this);
    }
}
