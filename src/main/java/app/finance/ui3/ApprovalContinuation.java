package app.finance.ui3;

public final class ApprovalContinuation extends B6.c_2 {
    public Object L$0;
    public J6.c_2 L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return ClaimActions.decideClaim(null, null, this);
    }

    /**
     * The completion goes to the superclass, and this object is passed back into decideClaim on
     * each resume.
     */
    public ApprovalContinuation(z6.c_2 completion) {
        super(completion);
    }
}
