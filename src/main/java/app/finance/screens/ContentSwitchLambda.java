/*
 * Builds one of six fixed content lambdas into a G2_2.k call, together with a stored click
 * callback, and picks the lambda by the integer variant given at construction. Each invoke casts
 * its two arguments, tests the low two bits of the changed flags together with composer.D(), and
 * then either makes the G2_2.k call or calls composer.Q(). The fields are final and set once, so a
 * given instance always takes the same branch, and every branch returns v6.E_2.a.
 */
package app.finance.screens;

import campaigns.CampaignTokens;
import app.church.screens.HomeScreenLambdas;
import r0.G2_2;
import tokens.ColorTokens;

/** Button whose content lambda is chosen by {@code variant}; skips when nothing changed. */
public final class ContentSwitchLambda implements J6.e_2 {
    /**
     * Selects the branch in invoke: 0 to 4 each map to their own lambda, and any other value,
     * negative ones included, falls to the default branch that uses CampaignTokens.tokenG.
     */
    public final int variant;
    /**
     * Passed unchanged as the first argument of every G2_2.k call, whichever variant is chosen.
     */
    public final J6.a_2 onClick;

    public ContentSwitchLambda(int variant, J6.a_2 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                // The casts throw ClassCastException if composerArg is not a v0.o_2 or changedArg
                // is not a Number, and a null changedArg throws NullPointerException on intValue.
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The G2_2.k call is made unless both tests fail: with changed = 6, 6 & 3 = 2, so
                // composer.D() decides; with changed = 1, 1 & 3 = 1, so the call is made and the
                // short-circuit || never calls D().
                if ((changed & 3) != 2 || !composer.D()) {
                    D0.e_2 lambda = GetAgmElectionsContinuation.buttonContent;
                    // The trailing 805306368 and 510 are the same in all six branches, so only the
                    // lambda differs between variants.
                    G2_2.k(onClick, null, false, null, null, null, lambda, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.D()) {
                    D0.e_2 lambda = ButtonContentLambdas.buttonContent;
                    G2_2.k(onClick, null, false, null, null, null, lambda, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.D()) {
                    D0.e_2 lambda = HomeScreenLambdas.tabItem;
                    G2_2.k(this.onClick, null, false, null, null, null, lambda, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.D()) {
                    D0.e_2 lambda = ColorTokens.tokenB;
                    G2_2.k(this.onClick, null, false, null, null, null, lambda, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 4: {
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.D()) {
                    D0.e_2 lambda = CampaignTokens.tokenF;
                    G2_2.k(this.onClick, null, false, null, null, null, lambda, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.D()) {
                    D0.e_2 lambda = CampaignTokens.tokenG;
                    G2_2.k(this.onClick, null, false, null, null, null, lambda, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
        }
    }
}
