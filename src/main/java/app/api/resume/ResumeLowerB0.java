/*
 * Holds the state used to re-enter Api.recallProposal: the owning Api, the latest result, a label
 * and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeLowerB0 extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeLowerB0(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Calls with null and this object, after result and label are set, and returns the call's
        // value.
        return this$0.recallProposal(null, this);
    }
}
