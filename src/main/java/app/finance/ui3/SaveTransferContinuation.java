/*
 * Holds three state holders and working values. On invokeSuspend it re-enters
 * CategoryScreenKt.loadCategories with itself as the last argument and null or 0 in the other
 * slots.
 */
package app.finance.ui3;

public final class SaveTransferContinuation extends B6.c_2 {
    public int index;
    public v0.U_2 stateA;
    public v0.U_2 stateB;
    public v0.U_2 stateC;
    public Object value;
    public Object current;
    public Object resultBuffer;
    public int stateBits;

    public SaveTransferContinuation(z6.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultBuffer = obj;
        // The sign bit is set before re-entry, e.g. 0 becomes Integer.MIN_VALUE.
        this.stateBits |= Integer.MIN_VALUE;
        return CategoryScreenKt.loadCategories(null, 0, null, null, null, null, this);
    }
}
