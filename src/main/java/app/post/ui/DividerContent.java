package app.post.ui;

import app.finance.ui4.MediaImageComposables;

/**
 * Holds the arguments so that ErrorRetry can be called again with the same size, enabled and
 * onClick.
 */
public final class DividerContent implements J6.e_2 {
    public final float size;
    public final boolean enabled;
    public final J6.a_2 onClick;
    public final int flags;

    public DividerContent(float size, boolean enabled, J6.a_2 onClick, int flags) {
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // flags | 1 forces the low bit on: 2 becomes 3, and 3 stays 3.
        MediaImageComposables.ErrorRetry(size, enabled, onClick, (v0.o_2) obj, v0.d_2.a0(flags | 1));
        return v6.E_2.a;
    }
}
