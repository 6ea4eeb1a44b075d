/*
 * Renders MediaImageComposables.ErrorRetry when invoked with a Composer, passing along the size,
 * enabled flag, click callback and flags captured at construction.
 */
package app.post.ui;

import app.finance.ui4.MediaImageComposables;

public final class DividerContent implements kotlin.jvm.functions.Function2 {
    public final float size;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;

    public DividerContent(float size, boolean enabled, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // flags | 1 sets the lowest bit before v0.d_2.a0 receives it: flags 6 becomes 7, while 7
        // stays 7.
        MediaImageComposables.ErrorRetry(size, enabled, onClick, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
