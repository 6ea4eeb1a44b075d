/*
 * Opens a privacy or terms page when invoked, picking the page and the route by kind. Kinds 0 to 3
 * build the URL themselves from the API base URL for the session's storage and start an
 * ACTION_VIEW intent. Kind 4 and every other value hand the page name to
 * SignUpScreensKt.openWebPage instead. The two constructors store the same three fields and differ
 * only in parameter order.
 */
package app.finance.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.notifications.SessionViewModel;
import app.ui.SignUpScreensKt;
import com.melvaza.churchos.network.APIConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLegalPageAction implements Function0<Unit> {
    public final int kind;
    public final Context context;
    public final SessionViewModel settings;

    public OpenLegalPageAction(Context context, SessionViewModel sessionViewModel, int kind) {
        this.kind = kind;
        this.context = context;
        this.settings = sessionViewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The base URL is looked up on every call, so a change in the session's storage
                // takes effect without rebuilding the action; kind 2 repeats this privacy branch.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(APIConfig.INSTANCE.getBaseURL(this.settings.getStorage()) + "/privacy"));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 3 open the terms path the same way.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(APIConfig.INSTANCE.getBaseURL(this.settings.getStorage()) + "/terms"));
                this.context.startActivity(intent2);
                return Unit.INSTANCE;
            case 2:
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(APIConfig.INSTANCE.getBaseURL(this.settings.getStorage()) + "/privacy"));
                this.context.startActivity(intent3);
                return Unit.INSTANCE;
            case 3:
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(APIConfig.INSTANCE.getBaseURL(this.settings.getStorage()) + "/terms"));
                this.context.startActivity(intent4);
                return Unit.INSTANCE;
            case 4:
                // Kind 4 passes the bare page name; openWebPage receives the session, not a
                // finished URL.
                SignUpScreensKt.openWebPage(this.context, this.settings, "terms");
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 to 4 opens privacy through openWebPage.
                SignUpScreensKt.openWebPage(this.context, this.settings, "privacy");
                return Unit.INSTANCE;
        }
    }

    public OpenLegalPageAction(SessionViewModel sessionViewModel, Context context, int kind) {
        this.kind = kind;
        this.settings = sessionViewModel;
        this.context = context;
    }
}
