/*
 * A two-argument callback that draws one withdrawal payee, choosing the view by kind. Kind 0 calls
 * showPayeeDetails, and any other value calls showPayeeSummary. The composer comes from the first
 * argument, and the flag argument is always v0.d_2.a0(1).
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.WithdrawalPayee;

import app.finance.ui4.WithdrawalPayeeUi;

public final class WithdrawalPayeeLambda implements J6.e_2 {

    public final int kind;
    public final WithdrawalPayee payee;

    public WithdrawalPayeeLambda(WithdrawalPayee payee, int changedFlags, int kind) {
        this.kind = kind;
        this.payee = payee;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                // The second argument must be an Integer, otherwise ClassCastException is thrown
                // before drawing. Its value is not used.
                v0.o_2 composer = (v0.o_2) arg1;
                ((Integer) arg2).intValue();
                // The flag value is fixed at 1, unlike the summary sections, which OR 1 into their
                // stored flags.
                WithdrawalPayeeUi.showPayeeDetails(this.payee, composer, v0.d_2.a0(1));
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) arg1;
                ((Integer) arg2).intValue();
                WithdrawalPayeeUi.showPayeeSummary(this.payee, composer2, v0.d_2.a0(1));
                return v6.E_2.a;
        }
    }
}
