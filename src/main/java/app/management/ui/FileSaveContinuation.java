/*
 * Acts as the continuation that resumes FileSaveScreen.openReceipt: it passes itself back in with
 * null arguments, so the context, asset file and file can only come from these fields.
 */
package app.management.ui;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileSaveContinuation extends ContinuationImpl {
    public Context context;
    public ChurchAssetFile assetFile;
    public File file;
    public Object result;
    public int label;

    public FileSaveContinuation(Continuation $completion) {
        super($completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return FileSaveScreen.openReceipt(null, null, null, this);
    }
}
