/*
 * Renders one of four dialog or form screens when invoke is called with composer and a number, and
 * kind chooses the screen. Each branch forwards the stored onDismiss, onChange, text and enabled
 * together with the flag value from v0.d_2.a0(385). The number argument is only checked for null,
 * and its value never reaches the screen.
 */
package app.finance.ui3;

import app.finance.ui4.PettyCashScreens;
import app.management.ui.BudgetScreens2;
import app.management.ui.ManagementScreens;

public final class DialogContentLambda implements J6.e_2 {
    // Chooses which dialog invoke() renders.
    public final int kind;
    public final J6.a_2 onDismiss;
    public final J6.c_2 onChange;
    public final String text;
    public final boolean enabled;

    /**
     * Always fixes kind at 2, the branch that calls BudgetScreens2.inputDialog.
     */
    public DialogContentLambda(String text, boolean enabled, J6.a_2 onDismiss, J6.c_2 onChange, int changed) {
        this.kind = 2;
        this.text = text;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
    }

    /**
     * Kind comes from the caller: 0 picks the transaction entry form, 1 the petty cash action
     * button, 2 the input dialog, and any other value the add-member sheet.
     */
    public DialogContentLambda(boolean enabled, String text, J6.a_2 onDismiss, J6.c_2 onChange, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.text = text;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                Number number = (Number) obj2;
                // getClass on a null obj2 throws NullPointerException, so a null second argument
                // fails here before any screen is called.
                number.getClass();
                int changedFlags = v0.d_2.a0(385);
                ManualAccountScreens.TransactionEntryForm(changedFlags, this.onDismiss, this.onChange, this.text, composer, this.enabled);
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                Number number2 = (Number) obj2;
                number2.getClass();
                int changedFlags2 = v0.d_2.a0(385);
                PettyCashScreens.ActionButton(changedFlags2, this.onDismiss, this.onChange, this.text, composer2, this.enabled);
                return v6.E_2.a;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                Number number3 = (Number) obj2;
                number3.getClass();
                int changedFlags3 = v0.d_2.a0(385);
                BudgetScreens2.inputDialog(changedFlags3, this.onDismiss, this.onChange, this.text, composer3, this.enabled);
                return v6.E_2.a;
            default:
                v0.o_2 composer4 = (v0.o_2) obj;
                Number number4 = (Number) obj2;
                number4.getClass();
                int changedFlags4 = v0.d_2.a0(385);
                ManagementScreens.showAddMemberSheet(changedFlags4, this.onDismiss, this.onChange, this.text, composer4, this.enabled);
                return v6.E_2.a;
        }
    }
}
