/*
 * Holds a two-argument callback that re-renders an amount with the captured label, value, amount
 * and modifier. Branch 0 draws it with AmountViews.LabeledAmount, and any other branch draws it
 * with AmountRows.AmountRow.
 */
package app.finance.ui3;

import components.AmountRows;

public final class ScreenContentRenderer implements J6.e_2 {
    public final int branch;
    public final String label;
    public final String value;
    public final long amount;
    public final H0.q_2 modifier;
    public final int changed;

    public ScreenContentRenderer(String label, String value, long amount, H0.q_2 modifier, int changed, int branch) {
        this.branch = branch;
        this.label = label;
        this.value = value;
        this.amount = amount;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.branch) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerArg;
                // Recompose with the captured arguments
                int updatedFlags = v0.d_2.a0(this.changed | 1);
                AmountViews.LabeledAmount(this.label, this.value, this.amount, this.modifier, composer, updatedFlags);
                return v6.E_2.a;
            }
            default: {
                // The second invoke argument is never read, and only the captured changed value
                // feeds the flags.
                v0.o_2 composer = (v0.o_2) composerArg;
                int updatedFlags = v0.d_2.a0(this.changed | 1);
                AmountRows.AmountRow(this.label, this.value, this.amount, this.modifier, composer, updatedFlags);
                return v6.E_2.a;
            }
        }
    }
}
