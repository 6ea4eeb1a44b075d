/*
 * Holds the state used to re-enter Api.getEventChecklist: the owning Api, the latest result, a
 * label and an APIClient slot.
 */
package app.api.resume;

import com.melvaza.churchos.network.APIClient;

public final class ResumeB extends B6.c_2 {
    public APIClient L$0;
    public Object result;
    public int label;
    public final Api this$0;

    public ResumeB(Api api, B6.c_2 completion) {
        super(completion);
        this$0 = api;
    }

    @Override public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        // OR-ing keeps the low bits, so a label of 1 becomes -2147483647 before
        // getEventChecklist(null, this) is called.
        return this$0.getEventChecklist(null, this);
    }
}
