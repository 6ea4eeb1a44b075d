/*
 * Holds the suspended state of ReceiptHelpers.uploadAttachment. On resumption it stores the
 * result, sets the sign bit of label and calls uploadAttachment again with null arguments and
 * itself, so anything the resumed call needs beyond those nulls can only come from this object's
 * fields.
 */
package app.finance.ui3;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ContinuationJob extends ContinuationImpl {
    public Context context;
    public SignatureState repo;
    public Function1 callback;
    public Object result;
    public int label;

    public ContinuationJob(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ReceiptHelpers.uploadAttachment(null, null, null, null, null, null, this);
    }
}
