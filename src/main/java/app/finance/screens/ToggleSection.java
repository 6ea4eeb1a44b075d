/*
 * Draws a progress bar by passing a weight, enabled flag and modifier to
 * FinanceComposables.ProgressBar, with flags from the constant 1 through v0.d_2.a0 and the stored
 * flags as the last argument; the constructor's changed value is not kept.
 */
package app.finance.screens;

import app.finance.ui4.FinanceComposables;

public final class ToggleSection implements J6.e_2 {
    public final double weight;
    public final boolean enabled;
    public final H0.n_2 modifier;
    public final int flags;

    public ToggleSection(double weight, boolean enabled, H0.n_2 modifier, int changed, int flags) {
        this.weight = weight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = v0.d_2.a0(1);
        FinanceComposables.ProgressBar(this.weight, this.enabled, this.modifier, composer, changedFlags, this.flags);
        return v6.E_2.a;
    }
}
