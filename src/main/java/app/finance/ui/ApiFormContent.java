/*
 * Holds the eight arguments for the member photo editor and, when invoked with a Composer, calls
 * showMemberPhoto with them, the composer and a change mask built from the stored flags.
 */
package app.finance.ui;

import app.environment.ServerEnvironmentOptions;
import app.ui.MemberPhotoEditor;
import com.melvaza.churchos.network.APIClient;

public final class ApiFormContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final float weight;
    public final APIClient client;
    public final ServerEnvironmentOptions config;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Bitmask supplied by the creator; invoke ORs in 1 before normalizing, so flags 6 becomes 7
     * before it reaches updateChangedFlags.
     */
    public final int flags;

    public ApiFormContent(String title, String subtitle, String hint, float weight, APIClient client, ServerEnvironmentOptions config, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.weight = weight;
        this.client = client;
        this.config = config;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is cast and checked to be a non-null Integer, but its value is ignored.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MemberPhotoEditor.showMemberPhoto(this.title, this.subtitle, this.hint, this.weight, this.client, this.config, this.onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
