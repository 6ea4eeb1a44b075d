/*
 * Acts as a no-argument callback that passes a J6.a_2 request and five v0.U_2 states (accounts,
 * total, other, diff and period) to FinanceDrillDownKt.onBackPressed. The variant 0 branch and the
 * default branch make the same call, so variant does not change what happens.
 */
package app.finance.ui3;

import app.finance.ui4.FinanceDrillDownKt;

public final class ResetFormAction implements J6.a_2 {
    public final int variant;
    public final J6.a_2 $request;
    public final v0.U_2 $accounts$delegate;
    public final v0.U_2 $total$delegate;
    public final v0.U_2 $other$delegate;
    public final v0.U_2 $diff$delegate;
    public final v0.U_2 $period$delegate;

    /**
     * The five states are stored in the order given, so callers must pass them as accounts, total,
     * other, diff, period to match the order they are handed to onBackPressed.
     */
    public ResetFormAction(J6.a_2 request, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, int variant) {
        this.variant = variant;
        this.$request = request;
        this.$accounts$delegate = mutableState;
        this.$total$delegate = mutableState2;
        this.$other$delegate = mutableState3;
        this.$diff$delegate = mutableState4;
        this.$period$delegate = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FinanceDrillDownKt.onBackPressed(this.$request, this.$accounts$delegate, this.$total$delegate, this.$other$delegate, this.$diff$delegate, this.$period$delegate);
                return v6.E_2.a;
            default:
                FinanceDrillDownKt.onBackPressed(this.$request, this.$accounts$delegate, this.$total$delegate, this.$other$delegate, this.$diff$delegate, this.$period$delegate);
                return v6.E_2.a;
        }
    }
}
