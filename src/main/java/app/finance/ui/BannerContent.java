package app.finance.ui;

import app.ui.StyledText;

/**
 * Holds every argument for one styledText call; flags is passed through unchanged.
 */
public final class BannerContent implements J6.e_2 {
    public final String label;
    public final long durationMillis;
    public final p1.H_2 style;
    public final float width;
    public final H0.q_2 modifier;
    public final float height;
    public final int flags;
    public final int changed;

    public BannerContent(String label, long durationMillis, p1.H_2 style, float width, H0.q_2 modifier, float height, int flags, int changed) {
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
        final v0.o_2 composer = (v0.o_2) p0;
        ((Integer) p1).getClass();
        // Only the stored changed value has its low bit forced on: 0 becomes 1, and 6 becomes 7.
        final int changed = v0.d_2.a0(this.changed | 1);
        StyledText.styledText(this.label, this.durationMillis, this.style, this.width, this.modifier, this.height, this.flags, composer, changed);
        return v6.E_2.a;
    }
}
