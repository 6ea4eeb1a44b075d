/*
 * Produces the title text for a debt screen: kind 0 shows an add or edit label chosen by whether a
 * debt is present, and any other kind shows the debt's own name; each passes the text to k5_2.b.
 */
package app.finance.screens;

import app.finance.model.DebtRecord;
import app.ui.StringResourceIds2;
import r0.k5_2;

public final class DebtTitleContent implements J6.e_2 {
    public final DebtRecord debt;
    public final int kind;

    public DebtTitleContent(DebtRecord debtRecord, int kind) {
        super();
        this.kind = kind;
        this.debt = debtRecord;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2)composerArg;
                // Example: a changed value of 6 gives 6 & 3 = 2, so composer.D() decides whether
                // composer.Q() runs instead of the text; a value of 1 always goes to the text
                // branch.
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    String formatIntegerString = StringResourceIds2.formatIntegerString(debt == null ? "Add debt" : "Edit debt", composer);
                    k5_2.b(formatIntegerString, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Unlike kind 0, this branch reads debt.name without a null check, so it needs
                    // a non-null debt.
                    String name = debt.name;
                    k5_2.b(name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
        }
    }
}
