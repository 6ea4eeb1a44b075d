/*
 * Supplies the text for an account form's slots through a two-argument composition callback. The
 * first argument is the Composer and the second is an int of change flags. One class serves
 * several slots, and the index fixed at construction picks which one it draws. Each branch either
 * skips to the group's end, when the flags and the composer both allow it, or emits a single Text.
 * Every branch returns Unit.INSTANCE, so callers never get a value back.
 */
package app.finance.screens;

import common.Strings;
import functions.Function2;
import kotlin.Unit;
import material.TextKt;
import app.finance.model.Account;
import runtime.Composer;

public final class AccountFormLambda implements Function2 {
    /**
     * Set by the caller and fixed for the object's life. Only 0 is special: it shows the add or
     * edit title. Every other value, including negatives and values above 5, shows the account
     * name.
     */
    public final int index;
    /**
     * May be null only when index is 0. Every other branch reads account.name and would throw
     * NullPointerException on a null account.
     */
    public final Account account;

    public AccountFormLambda(Account account, int i) {
        this.index = i;
        this.account = account;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Cases 1 through 5 and default run identical code, so only the split between 0 and
        // everything else changes what is shown.
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Nothing changed and skipping is allowed: keep the previous content.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The title depends only on whether an account was passed. Null gives "Add
                        // account" and any account gives "Edit account", and either string goes
                        // through Strings.localize with the composer before Text displays it.
                        TextKt.Text(Strings.localize(this.account == null ? "Add account" : "Edit account", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    // Same skip test as case 0. The low two bits of the flags must equal 2 and the
                    // composer must report skipping. For example, 6 & 3 = 2 passes, while 7 & 3 =
                    // 3 always draws.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Shows the name as it is at this call, so a renamed account shows its new
                        // name on the next recomposition that reaches this branch.
                        TextKt.Text(this.account.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.account.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.account.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.account.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.account.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.account.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
