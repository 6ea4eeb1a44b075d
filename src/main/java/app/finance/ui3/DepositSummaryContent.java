/*
 * Captures a title, amount, timestamp, subtitle and an int flag value. On invoke it casts the
 * first argument to v0.o_2 and hands all of them to FinanceSummaryContent.amountRow.
 */
package app.finance.ui3;

public final class DepositSummaryContent implements J6.e_2 {
    public final String $title;
    public final double $amount;
    public final long $timestamp;
    public final String $subtitle;
    public final int $$dirty;

    public DepositSummaryContent(String str, double d, long j, String str2, int i, int i2) {
        this.$title = str;
        this.$amount = d;
        this.$timestamp = j;
        this.$subtitle = str2;
        this.$$dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, because the cast and getClass() on the
        // next line throw ClassCastException or NullPointerException first.
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        FinanceSummaryContent.amountRow(this.$title, this.$amount, this.$timestamp, this.$subtitle, composer, v0.d_2.a0(1), this.$$dirty);
        return v6.E_2.a;
    }
}
