/*
 * Holds the state used to re-enter Api.getEventWorkspace: the owning Api, the latest result, a
 * label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeF extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeF(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // A label of 2 becomes -2147483646 here; the call then gets null and this object, and its
        // result is returned.
        return this$0.getEventWorkspace(null, this);
    }
}
