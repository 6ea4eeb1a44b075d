/*
 * Holds the state used to re-enter Api.addAturcaraTemplate: the owning Api, the latest result, a
 * label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeLowerA extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeLowerA(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Both leading arguments are null and this object comes last; the call's return value
        // becomes the return value here.
        return this$0.addAturcaraTemplate(null, null, this);
    }
}
