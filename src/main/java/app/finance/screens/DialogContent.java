/*
 * Calls FinanceComposables.PlusBetaNotice with the stored title, message, confirm label and
 * highlight flag; the kind value selects between two branches that make the same call with the
 * same arguments.
 */
package app.finance.screens;

import app.finance.ui4.FinanceComposables;

public final class DialogContent implements J6.e_2 {
    public final String title;
    public final String message;
    public final String confirmLabel;
    public final boolean highlighted;
    public final int flags;
    public final int kind;

    public DialogContent(String title, String message, String confirmLabel, boolean highlighted, int flags, int kind) {
        super();
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.highlighted = highlighted;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                // The stored flags always get bit 1 set before going through v0.d_2.a0; for
                // example flags 4 becomes 5 and flags 5 stays 5.
                int changedFlags = v0.d_2.a0(flags | 1);
                FinanceComposables.PlusBetaNotice(title, message, confirmLabel, highlighted, composer, changedFlags);
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                int changedFlags = v0.d_2.a0(flags | 1);
                FinanceComposables.PlusBetaNotice(title, message, confirmLabel, highlighted, composer, changedFlags);
                return v6.E_2.a;
            }
        }
    }
}
