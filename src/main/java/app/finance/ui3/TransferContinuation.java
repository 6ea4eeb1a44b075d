/*
 * Records the resume value in result, sets the flag bit on label, and re-enters
 * StewardshipActions.loadStewardship, passing null for its first three arguments and this object
 * last.
 */
package app.finance.ui3;

public final class TransferContinuation extends B6.c_2 {
    public v0.U_2 L$0;
    public v0.U_2 L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return StewardshipActions.loadStewardship(null, null, null, this);
    }

    public TransferContinuation(z6.c_2 completion) {
        super(completion);
    }
}
