/*
 * Holds the state used to re-enter Api.submitEventEvaluation: the owning Api, the latest result, a
 * label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeLowerE0 extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeLowerE0(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Two nulls come first and this object last; whatever submitEventEvaluation returns is
        // returned here.
        return this$0.submitEventEvaluation(null, null, this);
    }
}
