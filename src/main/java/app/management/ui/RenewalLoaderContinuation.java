/*
 * Holds resume state for AnnualPlanningLetterKt.fetchLetter. On resume it keeps the incoming
 * result, marks flags, and calls fetchLetter again with null arguments and itself as the last one.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIClient;

public final class RenewalLoaderContinuation extends B6.c_2 {
    public APIClient client;
    public String key;
    public v0.U_2 stateOne;
    public v0.U_2 stateTwo;
    public v0.U_2 stateThree;
    public v0.U_2 stateFour;
    public Object result;
    public int flags;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Integer.MIN_VALUE sets only the top bit, leaving the lower flag bits intact.
        int loopMask = Integer.MIN_VALUE;
        this.flags |= loopMask;
        return AnnualPlanningLetterKt.fetchLetter(null, null, null, null, null, null, null, this);
    }

    public RenewalLoaderContinuation(z6.c_2 completion) {
        super(completion);
    }
}
