package app.finance.screens;

import app.finance.model.PFEntry;
import app.finance.model.TransactionKind;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import r0.k5_2;

/**
 * Draws prefix plus the formatted amount of amountState. Kind 0 may recolor the text, while any
 * other kind always uses fallbackColor.
 */
public final class LabelWithAmount implements J6.e_2 {
    public final String prefix;
    public final J6.c_2 amountSource;
    public final PFEntry amountState;
    public final long fallbackColor;
    public final int kind;

    public LabelWithAmount(String prefix, J6.c_2 amountSource, PFEntry amountState, long fallbackColor, int kind) {
        super();
        this.kind = kind;
        this.prefix = prefix;
        this.amountSource = amountSource;
        this.amountState = amountState;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2)composerArg;
                // Drawing is bypassed only when the low two bits of changedArg equal 2 and
                // composer.D() returns true.
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    PFEntry entry = amountState;
                    Long amount = entry.amountMinor;
                    // amountMinor is a boxed Long and reaches amountSource as is, so amountSource
                    // must accept null if an entry has no amount.
                    Object formatted = amountSource.invoke(amount);
                    // String concatenation turns a null result into the text "null".
                    String text = prefix + formatted;
                    p1.H_2 numberStyle = TextStyles.numberStyle;
                    p1.H_2 footnoteStyle = TextStyles.footnoteStyle;
                    p1.H_2 style = p1.H_2.a(numberStyle, 0L, footnoteStyle.a.b, u1.t_2.T, null, null, 0L, null, 0, footnoteStyle.b.c, null, 16646137);
                    // The composer calls before and after the color choice both run on every path
                    // of this branch.
                    composer.W(-723601844);
                    // Only GIVING entries take the accent color, and every other kind keeps
                    // fallbackColor.
                    long color = entry.getKind() == TransactionKind.GIVING ? ColorTokens.getAccent(composer) : fallbackColor;
                    composer.q(false);
                    k5_2.b(text, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    Long amount = amountState.amountMinor;
                    Object formatted = amountSource.invoke(amount);
                    String text = prefix + formatted;
                    p1.H_2 numberStyle = TextStyles.numberStyle;
                    p1.H_2 footnoteStyle = TextStyles.footnoteStyle;
                    p1.H_2 style = p1.H_2.a(numberStyle, 0L, footnoteStyle.a.b, u1.t_2.T, null, null, 0L, null, 0, footnoteStyle.b.c, null, 16646137);
                    k5_2.b(text, null, fallbackColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return v6.E_2.a;
            }
        }
    }
}
