/*
 * Holds the state used to re-enter Api.updateMinistryWorshipUnit: the owning Api, the latest
 * result, a label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeLowerI0 extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeLowerI0(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // The middle argument is the boolean false, between a null and this object; the call's
        // return value is returned.
        return this$0.updateMinistryWorshipUnit(null, false, this);
    }
}
