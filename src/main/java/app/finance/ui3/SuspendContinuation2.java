/*
 * Continuation object for a suspended WeeklyReportComposables.loadReports call. L$0 and L$1 are
 * slots for two states, and invokeSuspend stores the result and then calls loadReports again with
 * this object.
 */
package app.finance.ui3;

public final class SuspendContinuation2 extends B6.c_2
{
    public v0.U_2 L$0;
    public v0.U_2 L$1;
    public Object result;
    public int label;
    public SuspendContinuation2(z6.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit to mark the continuation as resumed.
        int flags = this.label;
        int resumedBit = Integer.MIN_VALUE;
        flags |= resumedBit;
        this.label = flags;
        return WeeklyReportComposables.loadReports(null, 0, null, null, this);
    }
}
