/*
 * Captures the arguments of one showMembershipPanel call and replays them with the given Composer
 * when invoke runs, returning Unit. Ten captured values are passed straight through in order.
 * flags has its lowest bit set and goes through updateChangedFlags, while revision is passed
 * unchanged as the last argument.
 */
package app.finance.ui;

import androidx.compose.runtime.Composer;
import app.server.ServerEnvironmentOptions;
import app.ui.MembershipCardScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyncCallLambda implements Function2 {
    public final String authToken;
    public final String clientId;
    public final String clientSecret;
    public final String redirectUri;
    public final String scope;
    public final boolean force;
    public final ServerEnvironmentOptions options;
    public final Function0 callback;
    /**
     * A Modifier despite its name, passed as the ninth argument of showMembershipPanel.
     */
    public final androidx.compose.ui.Modifier mode;
    public final String note;
    public final int flags;
    public final int revision;

    public SyncCallLambda(String authToken, String clientId, String clientSecret, String redirectUri,
                          String scope, boolean force, ServerEnvironmentOptions options,
                          Function0 callback, androidx.compose.ui.Modifier mode, String note,
                          int flags, int revision) {
        this.authToken = authToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.force = force;
        this.options = options;
        this.callback = callback;
        this.mode = mode;
        this.note = note;
        this.flags = flags;
        this.revision = revision;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A wrong Composer type or a null or non-Integer changed argument throws here; changed's
        // value is not otherwise used.
        Composer composerInstance = (Composer) composer;
        ((Integer) changed).getClass();
        // Example: flags 2 becomes 3 and flags 3 stays 3 before updateChangedFlags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        String token = authToken;
        String noteValue = note;
        int revisionValue = revision;
        MembershipCardScreens.showMembershipPanel(token, clientId, clientSecret, redirectUri,
                scope, force, options, callback, mode, noteValue, composerInstance, changedFlags, revisionValue);
        return kotlin.Unit.INSTANCE;
    }
}
