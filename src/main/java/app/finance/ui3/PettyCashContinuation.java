/*
 * Holds the resume state for StewardshipScreensKt.loadBatches. On resume it records the incoming
 * result, sets the top bit of label, and calls loadBatches again with null arguments and itself as
 * the last argument.
 */
package app.finance.ui3;

public final class PettyCashContinuation extends B6.c_2 {
    public v0.U_2 stateA;
    public v0.U_2 stateB;
    public v0.U_2 stateC;
    public Object result;
    public int label;

    public PettyCashContinuation(z6.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return StewardshipScreensKt.loadBatches(null, null, null, null, this);
    }
}
