/*
 * Draws the current account's name through a two-argument composition callback that takes a
 * Composer and an int of change flags. The name is read from the LedgerRepository each time the
 * callback runs, so it shows whichever account the repository reports as current at that moment.
 * When the low two bits of the flags equal 2 and the composer is skipping, the callback keeps the
 * previous content instead of drawing.
 */
package app.finance.screens;

import app.finance.update.LedgerRepository;
import functions.Function2;
import kotlin.Unit;
import material.TextKt;
import runtime.Composer;

public final class AccountTitleLambda implements Function2 {
    /**
     * Picks a case of the switch, but every case, including default, runs the same code. Any int
     * therefore produces the same output.
     */
    public final int index;
    /**
     * Held by reference. getCurrentAccount is called on every invocation, not once at
     * construction, so the shown name can change without a new callback object.
     */
    public final LedgerRepository state;

    public AccountTitleLambda(LedgerRepository state, int i) {
        this.index = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Nothing changed and skipping is allowed: keep the previous content.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // getCurrentAccount() must return a non-null account here. A null result
                        // would throw NullPointerException when .name is read.
                        TextKt.Text(this.state.getCurrentAccount().name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    // Identical to case 0. With flags of 2 or 6 and a skipping composer nothing is
                    // emitted; with 3 or 7 the name is always drawn.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.state.getCurrentAccount().name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.state.getCurrentAccount().name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.state.getCurrentAccount().name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.state.getCurrentAccount().name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text(this.state.getCurrentAccount().name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
