/*
 * Resume object for FinanceScreens.openReceipt, which is re-entered with null arguments and this,
 * so the context, record and file it needs can only come from these fields.
 */
package app.management.ui;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Context context;
    public FinanceRecord record;
    public File file;
    public Object result;
    public int label;

    public LoadContinuation(Continuation $completion) {
        super($completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set and the lower label bits are kept, so a label of 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return FinanceScreens.openReceipt(null, null, null, this);
    }
}
