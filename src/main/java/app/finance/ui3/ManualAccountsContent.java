/*
 * Computes whether the form can be submitted, keeps one ManualAccountClickAction in the composer
 * so the same action object is reused between passes, and hands that action, the enabled flag,
 * colors and a ButtonLabelContent label to r0.G2_2.k. A new action is built only when one of its
 * tracked inputs differs or nothing is stored yet. Both paths return the unit value.
 */
package app.finance.ui3;

import app.ui.buttons.ButtonLabelContent;
import com.melvaza.churchos.finance.model.ManualAccountRow;

public final class ManualAccountsContent implements J6.e_2
{
    public final boolean canSubmit;
    public final boolean submitting;
    public final J6.c_2 callback;
    public final ManualAccountRow firstRow;
    public final ManualAccountRow secondRow;
    public final double amount;
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public ManualAccountsContent(boolean canSubmit, boolean submitting, J6.c_2 callback, ManualAccountRow firstRow, ManualAccountRow secondRow, double amount, v0.U_2 firstState, v0.U_2 secondState) {
        this.canSubmit = canSubmit;
        this.submitting = submitting;
        this.callback = callback;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.amount = amount;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Skips recomposition when nothing changed and skipping is allowed.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.D())
        {
            composer.Q();
        }
        else
        {
            r0.E_2 colors = p3.r_2.c(composer);
            boolean canSubmitNow = canSubmit;
            boolean isSubmitting = submitting;
            // The result is true only when canSubmit is true and submitting is false. For example,
            // canSubmit true with submitting true gives false, so nothing can be submitted while a
            // submission is running.
            boolean enabled = canSubmitNow && !isSubmitting;
            composer.W(-217826316);
            // The non-short-circuit | makes all four checks run on every pass, even after an
            // earlier one returns true. firstState and secondState are not among the checked
            // inputs, so a change to those two alone keeps the stored action.
            boolean inputsChanged = composer.g(callback) | composer.g(firstRow) | composer.g(secondRow) | composer.c(amount);
            Object cached = composer.M();
            // Rebuilds the remembered click action when its inputs change.
            if (inputsChanged || cached == v0.l_2.a)
            {
                ManualAccountClickAction action = new ManualAccountClickAction(callback, firstRow, secondRow, amount, firstState, secondState);
                composer.g0(action);
                cached = action;
            }
            // The stored value is cast back to J6.a_2, so whatever is cached in this slot must
            // implement that interface.
            J6.a_2 onClick = (J6.a_2) cached;
            composer.q(false);
            r0.G2_2.k(onClick, null, enabled, null, colors, null, D0.f_2.b(1788450942, new ButtonLabelContent(isSubmitting, 5), composer), composer, 805306368, 490);
        }
        return v6.E_2.a;
    }
}
