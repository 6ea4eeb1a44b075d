/*
 * Holds the state of one suspended run of ManualAccountScreens.openReceiptAttachment: the context,
 * attachment and file it was using, the value it resumed with, and its label. invokeSuspend
 * records that value, sets the flag bit and calls openReceiptAttachment again with this object so
 * the call can continue from these fields.
 */
package app.finance.ui3;

import android.content.Context;

import com.melvaza.churchos.finance.model.AccountTransactionAttachment;

import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentUploadContinuation extends ContinuationImpl {
    public Context context;
    public AccountTransactionAttachment attachment;
    public File file;
    public Object result;
    public int label;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the suspended call as being resumed.
        this.label |= Integer.MIN_VALUE;
        return ManualAccountScreens.openReceiptAttachment(null, null, null, this);
    }

    public AttachmentUploadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
