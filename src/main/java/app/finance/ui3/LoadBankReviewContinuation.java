/*
 * Carries the resumed value and a state field back into StewardshipScreensKt.loadCampaigns,
 * passing itself as the last argument.
 */
package app.finance.ui3;

public final class LoadBankReviewContinuation extends B6.c_2 {
    public v0.U_2 accountState;
    public v0.U_2 reviewState;
    public Object result;
    public int state;

    public LoadBankReviewContinuation(z6.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on each invokeSuspend, e.g. state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return StewardshipScreensKt.loadCampaigns(null, null, null, this);
    }
}
