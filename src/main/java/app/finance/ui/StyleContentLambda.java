package app.finance.ui;

/**
 * Both variants make the same TitleSection call. The variant only records where TitleSection
 * registered it: 0 after the empty first style, 1 at the normal end.
 */
public final class StyleContentLambda implements J6.e_2 {
    public final int variant;
    public final int $$changed;
    public final H0.n_2 $modifier;
    public final int $$default;
    public final PrivacySaveCoroutine $style;

    public StyleContentLambda(H0.n_2 modifier, PrivacySaveCoroutine style, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$style = style;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                v0.o_2 it = (v0.o_2) p1;
                ((Number) p2).intValue();
                // The original $$changed and $$default are passed on; only bit 0 is added.
                TitleSection.TitleSection(this.$modifier, this.$style, it, v0.d_2.a0(this.$$changed | 1), this.$$default);
                return v6.E_2.a;
            }
            default: {
                v0.o_2 it2 = (v0.o_2) p1;
                ((Number) p2).intValue();
                TitleSection.TitleSection(this.$modifier, this.$style, it2, v0.d_2.a0(this.$$changed | 1), this.$$default);
                return v6.E_2.a;
            }
        }
    }
}
