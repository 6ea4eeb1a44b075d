/*
 * Captures every argument of one ChoiceComponents.LabeledText call in fields, so invoke can repeat
 * that call given only a composer; the second argument of invoke is ignored and the result is
 * always v6.E_2.a.
 */
package app.finance.ui3;

public final class LabelRendererLambda implements J6.e_2 {
    public final String label;
    public final float size;
    public final H0.q_2 modifier;
    public final boolean checked;
    public final boolean enabled;
    public final long color;
    public final A1.i textAlign;
    public final int maxLines;
    /**
     * Caller's flag bits; invoke ORs in 1 before v0.d_2.a0, so 4 is sent as 5 and 5 stays 5.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument of LabeledText.
     */
    public final int defaults;

    public LabelRendererLambda(String label, float size, H0.q_2 modifier, boolean checked, boolean enabled, long color,
            A1.i textAlign, int maxLines, int changed, int defaults) {
        this.label = label;
        this.size = size;
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.color = color;
        this.textAlign = textAlign;
        this.maxLines = maxLines;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Recomposes with the caller's changed flags, forcing the lowest bit.
        ChoiceComponents.LabeledText(
                this.label,
                this.size,
                this.modifier,
                this.checked,
                this.enabled,
                this.color,
                this.textAlign,
                this.maxLines,
                composer,
                v0.d_2.a0(this.changed | 1),
                this.defaults);
        return v6.E_2.a;
    }
}
