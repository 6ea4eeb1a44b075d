/*
 * Debt row holding a balance, an annual rate as a double and a minimum payment. Only the balance
 * can change after construction. equals and hashCode both read balance, so a Row must not be
 * changed while it is a key in a hash-based collection.
 */
package app.finance.model;

import app.attendance.PdfStreamHelpers;
import app.util.StringUtils;

public final class Row {
    public long balance;
    public final double apr;
    public final long minPayment;

    /**
     * The parameter order (apr, balance, minPayment) differs from the field order, so callers must
     * pass the rate first.
     */
    public Row(double apr, long balance, long minPayment) {
        this.balance = balance;
        this.apr = apr;
        this.minPayment = minPayment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Row)) {
            return false;
        }
        Row other = (Row) o;
        if (balance != other.balance) {
            return false;
        }
        if (Double.compare(apr, other.apr) != 0) {
            return false;
        }
        return minPayment == other.minPayment;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.balance) * 31;
        // mixDouble folds apr into the running hash before minPayment is added.
        int mixed = PdfStreamHelpers.mixDouble(apr, result, 31);
        return Long.hashCode(minPayment) + mixed;
    }

    @Override
    public final String toString() {
        long balance = this.balance;
        StringBuilder builder = new StringBuilder("Row(balance=").append(balance).append(", apr=").append(apr)
                .append(", minPayment=");
        return StringUtils.appendLongAndBuild(minPayment, ")", builder);
    }
}
