/*
 * Holds the state used to re-enter Api.fetch: the owning Api, the latest result, a label and an
 * APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeA extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeA(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Calls fetch with null as its first argument and this object as its second, and returns
        // whatever fetch returns.
        return this$0.fetch(null, this);
    }
}
