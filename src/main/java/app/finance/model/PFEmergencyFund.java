package app.finance.model;

import app.attendance.PdfStreamHelpers;
import app.util.StringUtils;

/**
 * Emergency-fund coverage: liquid assets vs. average monthly expenses.
 *
 * @property liquidMinor Liquid balance, in minor units.
 * @property avgMonthlyExpenseMinor Average monthly expense, in minor units.
 * @property targetMonths Months of expenses to cover. Fractional values are permitted.
 */
public final class PFEmergencyFund {
    public final long liquidMinor;
    public final long avgMonthlyExpenseMinor;
    public final double targetMonths;

    /**
     * Arguments come as targetMonths, liquidMinor, avgMonthlyExpenseMinor, unlike the field order.
     * A long placed in the first slot widens to double silently.
     */
    public PFEmergencyFund(double targetMonths, long liquidMinor, long avgMonthlyExpenseMinor) {
        this.liquidMinor = liquidMinor;
        this.avgMonthlyExpenseMinor = avgMonthlyExpenseMinor;
        this.targetMonths = targetMonths;
    }

    /** Months of expenses the liquid assets cover, or `null` if expenses are zero. */
    public final Double monthsCovered() {
        // Zero or negative expenses give null instead of dividing. For example, 300000 liquid over
        // 100000 monthly gives 3.0.
        if (avgMonthlyExpenseMinor <= 0L) return null;
        return (double) liquidMinor / (double) avgMonthlyExpenseMinor;
    }

    /** Target reserve in minor units (target months of expenses). */
    public final long targetMinor() {
        // Rounds to the nearest minor unit. 123456 × 2.5 = 308640 exactly, and 3333 × 1.5 = 4999.5
        // rounds to 5000.
        return Math.round((double) avgMonthlyExpenseMinor * targetMonths);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PFEmergencyFund)) {
            return false;
        }
        PFEmergencyFund other = (PFEmergencyFund) o;
        if (liquidMinor != other.liquidMinor) {
            return false;
        }
        if (avgMonthlyExpenseMinor != other.avgMonthlyExpenseMinor) {
            return false;
        }
        // With Double.compare, NaN targets equal each other, and 0.0 differs from -0.0.
        return Double.compare(targetMonths, other.targetMonths) == 0;
    }

    @Override
    public final int hashCode() {
        int result = PdfStreamHelpers.mixLong(Long.hashCode(liquidMinor) * 31, 31, avgMonthlyExpenseMinor);
        return Double.hashCode(targetMonths) + result;
    }

    @Override
    public final String toString() {
        return StringUtils.appendDoubleAndBuild(new StringBuilder("PFEmergencyFund(liquidMinor=").append(liquidMinor)
                .append(", avgMonthlyExpenseMinor=").append(avgMonthlyExpenseMinor).append(", targetMonths="),
                targetMonths, ")");
    }
}
