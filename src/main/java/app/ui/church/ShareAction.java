/*
 * Callback that sends a stored text out of the app in a way chosen by kind: a plain-text share
 * chooser, a web link opened with a view intent, a titled share chooser, a call to
 * ReadingReminderScheduler.scheduleReminders, or a copy to the clipboard as the default.
 */
package app.ui.church;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.finance.ui4.ReadingReminderScheduler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareAction implements Function0 {
    public final int kind;
    public final Context context;
    public final String text;

    public ShareAction(int i, Context context, String str) {
        this.kind = i;
        this.context = context;
        this.text = str;
    }

    /**
     * The two-argument form fixes kind to 1, the link path.
     */
    public ShareAction(Context context, String str) {
        this.kind = 1;
        this.text = str;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str);
                // Kind 0 passes no chooser title; kind 2 below passes a fixed title, and otherwise
                // the two build the same send intent.
                context.startActivity(Intent.createChooser(intent, null));
                return unit;
            case 1:
                // The text is URL-encoded before it is appended, so spaces and symbols such as &
                // survive; for example, "a b" becomes "a%20b".
                Uri uri = Uri.parse("https://wa.me/?text=" + Uri.encode(str));
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return unit;
            case 2:
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", str);
                intent2.setType("text/plain");
                context.startActivity(Intent.createChooser(intent2, "Share Welcome Link"));
                return unit;
            case 3:
                // Kinds 3 and 4 make the same call with the context and the text.
                ReadingReminderScheduler.scheduleReminders(context, str);
                return unit;
            case 4:
                ReadingReminderScheduler.scheduleReminders(context, str);
                return unit;
            default:
                // When there is no ClipboardManager, the copy is skipped without an error; the
                // clip is given an empty label.
                ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", str));
                }
                return unit;
        }
    }
}
