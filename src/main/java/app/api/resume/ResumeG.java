/*
 * Holds the state used to re-enter Api.getMinistryEvents: the owning Api, the latest result, a
 * label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeG extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeG(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Here this object is the middle argument, between 0 and null, not the last one as in the
        // other calls.
        return this$0.getMinistryEvents(0, this, null);
    }
}
