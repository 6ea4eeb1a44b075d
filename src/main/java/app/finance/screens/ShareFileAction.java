/*
 * Zero-argument action that shares one file through AppShellKt.shareFile with the captured
 * context, with the MIME type chosen by index.
 */
package app.finance.screens;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import screens.AppShellKt;

public final class ShareFileAction implements Function0<Unit> {
    public final int index;
    public final File file;
    public final Context context;

    public ShareFileAction(File file, Context context, int index) {
        this.index = index;
        this.file = file;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                // Index 0 shares the file as text/csv. Any other index falls to default and shares
                // it as application/octet-stream.
                AppShellKt.shareFile(this.context, this.file, "text/csv");
                return Unit.INSTANCE;
            default:
                AppShellKt.shareFile(this.context, this.file, "application/octet-stream");
                return Unit.INSTANCE;
        }
    }
}
