/*
 * Keeps the locals of a suspended downloadAndShare call (a file, a boolean, a context and four
 * strings) between suspension and resumption.
 */
package app.management.ui;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for BudgetScreens2.downloadAndShare.
public final class DownloadAndShareContinuation extends ContinuationImpl {
    public File file;
    public boolean flag;
    public Object result;
    public int label;
    public Context context;
    public String key;
    public String kind;
    public String second;
    public String third;

    public DownloadAndShareContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On re-entry the boolean parameter is passed as false and the rest as null; this frame,
        // flagged by the sign bit above, is the last argument.
        return BudgetScreens2.downloadAndShare(null, null, null, null, null, null, false, this);
    }
}
