/*
 * Captures a title, amount, timestamp and H0.q_2 modifier. On invoke it casts the first argument
 * to v0.o_2 and forwards the four values to one of three renderers picked by variant. Each branch
 * requires a non-null Integer as the second argument.
 */
package app.finance.ui3;

import app.finance.ui4.FinanceDepartmentScreens;
import app.finance.ui4.FinanceScreensKt;

public final class FundSummaryContent implements J6.e_2 {
    public final int variant;
    public final String $title;
    public final double $amount;
    public final long $timestamp;
    public final H0.q_2 $modifier;

    public FundSummaryContent(String str, double d, long j, H0.q_2 modifier, int i, int variant) {
        this.variant = variant;
        this.$title = str;
        this.$amount = d;
        this.$timestamp = j;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 calls FinanceSummaryContent.summaryCard, 1 calls
        // FinanceDepartmentScreens.showAmount, and any other value calls
        // FinanceScreensKt.showLabeledValue. Only the showAmount branch passes v0.d_2.a0(7); the
        // other two pass v0.d_2.a0(1).
        switch (this.variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    FinanceSummaryContent.summaryCard(this.$title, this.$amount, this.$timestamp, this.$modifier, composer, v0.d_2.a0(1));
                    return v6.E_2.a;
                }
            case 1:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    FinanceDepartmentScreens.showAmount(this.$title, this.$amount, this.$timestamp, this.$modifier, composer, v0.d_2.a0(7));
                    return v6.E_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    FinanceScreensKt.showLabeledValue(this.$title, this.$amount, this.$timestamp, this.$modifier, composer, v0.d_2.a0(1));
                    return v6.E_2.a;
                }
        }
    }
}
