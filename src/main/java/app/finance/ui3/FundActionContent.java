/*
 * Holds a FinanceApi, a button label and a J6.a_2 destination. On invoke it casts the first
 * argument to v0.o_2 and passes it with those three values to
 * PaymentVoucherScreens.PaymentVoucherListScreen. Every variant, including any unlisted one, makes
 * the identical call with v0.d_2.a0(385).
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class FundActionContent implements J6.e_2 {
    public final int variant;
    public final FinanceApi $stateHolder;
    public final String $buttonLabel;
    public final J6.a_2 $destination;

    /**
     * Arguments arrive as int, variant, destination, FinanceApi, label, which differs from the
     * field order, so callers must follow the parameter order.
     */
    public FundActionContent(int i, int variant, J6.a_2 destination, FinanceApi financeApi, String str) {
        this.variant = variant;
        this.$stateHolder = financeApi;
        this.$buttonLabel = str;
        this.$destination = destination;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentVariant = this.variant;
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        switch (currentVariant) {
            case 0:
                PaymentVoucherScreens.PaymentVoucherListScreen(this.$stateHolder, this.$buttonLabel, this.$destination, composer, v0.d_2.a0(385));
                return v6.E_2.a;
            case 1:
                PaymentVoucherScreens.PaymentVoucherListScreen(this.$stateHolder, this.$buttonLabel, this.$destination, composer, v0.d_2.a0(385));
                return v6.E_2.a;
            default:
                PaymentVoucherScreens.PaymentVoucherListScreen(this.$stateHolder, this.$buttonLabel, this.$destination, composer, v0.d_2.a0(385));
                return v6.E_2.a;
        }
    }
}
