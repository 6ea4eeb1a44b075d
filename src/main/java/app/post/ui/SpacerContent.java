/*
 * Calls MediaImageComposables.ProgressPlaceholder with the captured size and v0.d_2.a0(55) when
 * invoked with a Composer.
 */
package app.post.ui;

import app.finance.ui4.MediaImageComposables;

public final class SpacerContent implements kotlin.jvm.functions.Function2 {
    public final float size;

    /**
     * The int argument is neither stored nor used; only f is kept.
     */
    public SpacerContent(int i, float f) {
        this.size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        MediaImageComposables.ProgressPlaceholder(size, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(55));
        return kotlin.Unit.INSTANCE;
    }
}
