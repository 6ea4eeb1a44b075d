package app.post.ui;

import app.finance.ui4.MediaImageComposables;

public final class SpacerContent implements J6.e_2 {
    public final float size;

    /**
     * The int argument is ignored; only size is kept.
     */
    public SpacerContent(int i, float f) {
        this.size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Uses the fixed value 55 rather than caller flags.
        MediaImageComposables.ProgressPlaceholder(size, (v0.o_2) obj, v0.d_2.a0(55));
        return v6.E_2.a;
    }
}
