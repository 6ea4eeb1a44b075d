/*
 * Feeds a transfer form's save action into r0.G2_2.k. invoke first works out whether the error
 * flag applies. It then reuses or rebuilds a BudgetLineSubmitAction click handler from the stored
 * flags, callbacks, amount, limit and three state holders. Finally it passes that handler, the
 * value from p3.r_2.c and a SaveButtonLabel to r0.G2_2.k.
 */
package app.finance.ui3;

public final class TransferFormContent implements J6.e_2 {
    public final boolean readOnly;
    public final boolean showError;
    public final boolean expanded;
    public final J6.c_2 onValueChange;
    public final v0.U_2 nameState;
    public final Double amount;
    public final J6.c_2 onSubmit;
    public final int maxLength;
    public final v0.U_2 currencyState;
    public final v0.U_2 dateState;

    public TransferFormContent(boolean z, boolean z2, boolean z3, J6.c_2 function1, v0.U_2 mutableState, Double d, J6.c_2 function12, int i, v0.U_2 mutableState2, v0.U_2 mutableState3) {
        this.readOnly = z;
        this.showError = z2;
        this.expanded = z3;
        this.onValueChange = function1;
        this.nameState = mutableState;
        this.amount = d;
        this.onSubmit = function12;
        this.maxLength = i;
        this.currencyState = mutableState2;
        this.dateState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Only when the low two bits of the second argument are 2 (e.g. 6 & 3 = 2) and
        // composer.D() is true does the method just call composer.Q(). A value such as 3 always
        // takes the else branch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            r0.E_2 defaultColors = p3.r_2.c(composer);
            boolean z = this.readOnly;
            // readOnly wins: true gives false whatever showError says, while readOnly false with
            // showError true gives true.
            boolean z2 = !z && this.showError;
            composer.W(-1206352963);
            boolean z4 = this.expanded;
            boolean changed = composer.h(z4) | composer.g(this.onValueChange);
            v0.U_2 mutableState = this.nameState;
            // Uses | rather than ||, so every check runs on every pass, even after one has
            // reported a change.
            boolean changed2 = changed | composer.g(mutableState) | composer.g(this.amount) | composer.g(this.onSubmit) | composer.e(this.maxLength) | composer.g(this.currencyState) | composer.g(this.dateState);
            // The click handler is rebuilt whenever one of its inputs has changed.
            Object rememberedValue = composer.M();
            if (changed2 || rememberedValue == v0.l_2.a) {
                BudgetLineSubmitAction budgetLineSubmitAction = new BudgetLineSubmitAction(z4, this.onValueChange, this.amount, this.onSubmit, this.maxLength, mutableState, this.currencyState, this.dateState);
                composer.g0(budgetLineSubmitAction);
                rememberedValue = budgetLineSubmitAction;
            }
            composer.q(false);
            r0.G2_2.k((J6.a_2) rememberedValue, null, z2, null, defaultColors, null, D0.f_2.b(-1985870784, new SaveButtonLabel(z, z4), composer), composer, 805306368, 490);
        }
        return v6.E_2.a;
    }
}
