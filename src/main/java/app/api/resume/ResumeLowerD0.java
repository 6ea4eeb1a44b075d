/*
 * Holds the state used to re-enter Api.updateVolunteerAssignment: the owning Api, the latest
 * result, a label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeLowerD0 extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeLowerD0(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // Three nulls come before this object, which is the fourth and last argument; the call's
        // return value is passed back.
        return this$0.updateVolunteerAssignment(null, null, null, this);
    }
}
