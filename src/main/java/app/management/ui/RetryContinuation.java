/*
 * Continuation object for AssetUi.loadAssets, with three v0.U_2 slots, an int label and the value
 * it was resumed with as public fields. On resume it stores that value, marks label, and calls
 * loadAssets again with itself as the last argument and null for every other one.
 */
package app.management.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public v0.U_2 L$0;
    public v0.U_2 L$1;
    public v0.U_2 L$2;
    public int label;
    public java.lang.Object result;

    public RetryContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits; label 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return AssetUi.loadAssets(null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
