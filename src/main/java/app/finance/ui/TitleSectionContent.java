/*
 * Invoked with a Composer and an int, it calls TitleSection.TitleSection again with the stored
 * modifier, style and default mask, passing the stored changed mask through updateChangedFlags.
 * The int argument is unboxed but never used. The variant field chooses between case 0 and the
 * default branch, and both make the same call.
 */
package app.finance.ui;

public final class TitleSectionContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int changed;
    public final androidx.compose.ui.Modifier modifier;
    public final int defaults;
    public final HeaderBadge style;

    /**
     * The parameters take modifier and style in TitleSection's own order, while variant comes last
     * here but is stored first.
     */
    public TitleSectionContent(androidx.compose.ui.Modifier modifier, HeaderBadge style, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                // Both arguments are cast without a check: p1 must be a Composer and p2 a Number,
                // or a ClassCastException is thrown.
                androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // The original changed and default masks are passed on; only bit 0 is added.
                TitleSection.TitleSection(this.modifier, this.style, it, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer it2 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                TitleSection.TitleSection(this.modifier, this.style, it2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
