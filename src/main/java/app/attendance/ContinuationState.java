/*
 * Continuation for AttendanceUiKt.downloadAndOpenReceipt. On resumption it records the result,
 * sets the sign bit of label and calls that function again, passing itself and null for the other
 * four arguments.
 */
package app.attendance;

import android.content.Context;

import java.io.File;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public String fileName;
    public File file;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AttendanceUiKt.downloadAndOpenReceipt(null, null, null, null, this);
    }

    public ContinuationState(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
