/*
 * A two-argument callback that calls SelectionField.selectionField again with the text, callback,
 * modifier, long value and flag captured at construction, then returns the unit value. Both
 * variant branches are identical, so the variant number never changes the result.
 */
package app.finance.ui3;

import app.finance.ui4.SelectionField;

public final class RowContent implements J6.e_2
{
    public final int variant;
    public final String text;
    public final J6.c_2 callback;
    public final H0.q_2 modifier;
    public final long longValue;
    public final boolean flag;
    /**
     * changed holds bits that are ORed with 1 on every invoke. defaults is passed on as it stands.
     */
    public final int changed;
    public final int defaults;
    public RowContent(String text, J6.c_2 callback, H0.q_2 modifier, long longValue, boolean flag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.callback = callback;
        this.modifier = modifier;
        this.longValue = longValue;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant)
        {
            case 0:
            {
                v0.o_2 composer = (v0.o_2) composerArg;
                // The saved bits are ORed with 1 before they reach v0.d_2.a0. For example, a saved
                // 4 becomes 5, and a saved 5 stays 5.
                int updatedChanged = v0.d_2.a0(changed | 1);
                // defaults goes through unchanged as the last argument, unlike changed, which is
                // adjusted first.
                SelectionField.selectionField(text, callback, modifier, longValue, flag, composer, updatedChanged, defaults);
                return v6.E_2.a;
            }
            default:
            {
                v0.o_2 composer = (v0.o_2) composerArg;
                int updatedChanged = v0.d_2.a0(changed | 1);
                SelectionField.selectionField(text, callback, modifier, longValue, flag, composer, updatedChanged, defaults);
                return v6.E_2.a;
            }
        }
    }
}
