/*
 * Zero-argument factory whose result is picked by the index fixed at construction. Most indices
 * return v0.d_2.N called with a starting value (false, an empty string, null, "home" or "join")
 * and O_2.S. Index 0 returns the shared lightColors palette, index 3 returns HeaderBadge.NONE, and
 * indices 4 and 5 return v0.d_2.M(0). Each call to invoke runs the chosen branch again, so the
 * index alone decides what a caller receives.
 */
package app.ui.theme;

import app.finance.ui.HeaderBadge;

import app.finance.ui.ModuleMenuGroups;

import v0.O_2;

import v0.w;

// Supplies initial values, chosen by index.
public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed for the life of the instance; invoke never changes it, so repeated calls always take
     * the same branch.
     */
    public final int index;

    public DefaultValueProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ThemePalettes.lightColors;
            case 1:
                return v0.d_2.N(Boolean.FALSE, O_2.S);
            case 2:
                w menuState = ModuleMenuGroups.defaultViewState;
                // This branch yields a boxed Integer 0, not a v0.d_2 result like most other
                // indices, so its caller must expect an Integer.
                return 0;
            case 3:
                return HeaderBadge.NONE;
            case 4:
                return v0.d_2.M(0);
            case 5:
                return v0.d_2.M(0);
            case 6:
                return v0.d_2.N(Boolean.FALSE, O_2.S);
            case 7:
                return v0.d_2.N(Boolean.FALSE, O_2.S);
            case 8:
                return v0.d_2.N("", O_2.S);
            case 9:
                return v0.d_2.N(null, O_2.S);
            case 10:
                return v0.d_2.N("home", O_2.S);
            case 11:
                return v0.d_2.N(null, O_2.S);
            case 12:
                return v0.d_2.N("", O_2.S);
            case 13:
                return v0.d_2.N("", O_2.S);
            case 14:
                return v0.d_2.N("", O_2.S);
            case 15:
                return v0.d_2.N(Boolean.FALSE, O_2.S);
            case 16:
                return v0.d_2.N("", O_2.S);
            case 17:
                return v0.d_2.N("", O_2.S);
            case 18:
                return v0.d_2.N("", O_2.S);
            case 19:
                return v0.d_2.N(Boolean.FALSE, O_2.S);
            case 20:
                return v0.d_2.N("join", O_2.S);
            case 21:
                return v0.d_2.N("", O_2.S);
            case 22:
                return v0.d_2.N(Boolean.FALSE, O_2.S);
            case 23:
                return v0.d_2.N("", O_2.S);
            case 24:
                return v0.d_2.N("", O_2.S);
            case 25:
                return v0.d_2.N("", O_2.S);
            case 26:
                return v0.d_2.N("", O_2.S);
            case 27:
                return v0.d_2.N("", O_2.S);
            case 28:
                return v0.d_2.N("", O_2.S);
            // Any index outside 0–28, negatives included, falls through to the empty-string
            // default, the same result as case 28.
            default:
                return v0.d_2.N("", O_2.S);
        }
    }
}
