/*
 * Warning insight with key "savings|drop" that holds this month's savings rate and the trailing
 * average. Both doubles are compared with Double.compare, and key and severity are ignored by
 * equals and hashCode.
 */
package app.finance.model;

import app.util.StringUtils;

/** Savings rate this month fell noticeably below the trailing average. */
public final class SavingsRateDropped extends Insight {
    public final double thisMonth;
    public final double average;

    public SavingsRateDropped(double thisMonth, double average) {
        super("savings|drop", AlertLevel.WARNING);
        this.thisMonth = thisMonth;
        this.average = average;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavingsRateDropped)) {
            return false;
        }
        SavingsRateDropped other = (SavingsRateDropped) o;
        if (Double.compare(thisMonth, other.thisMonth) != 0) {
            return false;
        }
        return Double.compare(average, other.average) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × hash(thisMonth) + hash(average).
        int result = Double.hashCode(thisMonth) * 31;
        return Double.hashCode(average) + result;
    }

    @Override
    public final String toString() {
        return StringUtils.appendDoubleAndBuild(new StringBuilder("SavingsRateDropped(thisMonth=").append(thisMonth)
                .append(", average="), average, ")");
    }
}
