/*
 * Adapts a label, a count and a Modifier to a Compose-callable two-argument function. Mode 0 draws
 * SessionScreenKt.LabelWithCount, and every other mode draws GovernanceScreens.CountBadge, each
 * with the same three values.
 */
package app.attendance;

import app.management.ui.GovernanceScreens;

import app.ui.SessionScreenKt;

public final class ComposeAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String label;
    public final int count;
    public final androidx.compose.ui.Modifier handler;

    /**
     * Only the last argument sets the mode. The field named handler holds a Modifier, which is
     * passed through unchanged as the third argument.
     */
    public ComposeAction(String str, int i, androidx.compose.ui.Modifier modifier, int i2, int i3) {
        this.mode = i3;
        this.label = str;
        this.count = i;
        this.handler = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the width-based value in ActionButtonContent, a0 always receives the
                // constant 1 here, and its result goes after the Composer rather than before it.
                int changed = v0.d_2.a0(1);
                String str = this.label;
                int i = this.count;
                androidx.compose.ui.Modifier it = this.handler;
                SessionScreenKt.LabelWithCount(str, i, it, $composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.a0(1);
                String str2 = this.label;
                int i2 = this.count;
                androidx.compose.ui.Modifier it2 = this.handler;
                GovernanceScreens.CountBadge(str2, i2, it2, $composer2, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
