/*
 * Captures the arguments of a styled text call and replays them through StyledText.styledText each
 * time it is invoked with a Composer, returning Unit.
 */
package app.finance.ui;

import app.ui.StyledText;

public final class BannerContent implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long durationMillis;
    public final androidx.compose.ui.text.TextStyle style;
    public final float width;
    public final androidx.compose.ui.Modifier modifier;
    public final float height;
    public final int flags;
    /**
     * flags is forwarded unchanged as an ordinary argument, while changed is the mask that invoke
     * ORs with 1 and normalizes; swapping the two would pass the wrong bits to styledText.
     */
    public final int changed;

    public BannerContent(String label, long durationMillis, androidx.compose.ui.text.TextStyle style, float width, androidx.compose.ui.Modifier modifier, float height, int flags, int changed) {
        this.label = label;
        this.durationMillis = durationMillis;
        this.style = style;
        this.width = width;
        this.modifier = modifier;
        this.height = height;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Integer; it is cast and checked but not read.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StyledText.styledText(this.label, this.durationMillis, this.style, this.width, this.modifier, this.height, this.flags, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
