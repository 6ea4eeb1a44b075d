/*
 * Keeps the state of a suspended ReceiptHelpers.loadAttachmentImage call: a context, a
 * SignatureSlotState account, an onResult callback, the last resume value and the current step
 * label.
 */
package app.finance.ui3;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ShareFileCoroutine extends ContinuationImpl {
    public Context context;
    public SignatureSlotState account;
    public Function1 onResult;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the top bit of label, then re-enters loadAttachmentImage with null for the other
        // four arguments and this object as the continuation.
        label |= 0x80000000;
        return ReceiptHelpers.loadAttachmentImage(null, null, null, null, this);
    }

    public ShareFileCoroutine(Continuation completion) {
        super(completion);
    }
}
