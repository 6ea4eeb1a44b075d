package app.finance.model;

import app.attendance.PdfStreamHelpers;
import com.melvaza.churchos.finance.model.CommonHelpers;

/**
 * Result of a payoff projection.
 *
 * @property months Months until the debt reaches zero.
 * @property totalInterestMinor Total interest paid, in minor units.
 * @property neverPaysOff `true` if the debt would not be eliminated.
 */
public final class Payoff {
    public final int months;
    public final long totalInterestMinor;
    public final boolean neverPaysOff;

    /**
     * No field is checked here. months and totalInterestMinor are kept even when neverPaysOff is
     * true.
     */
    public Payoff(int months, long totalInterestMinor, boolean neverPaysOff) {
        this.months = months;
        this.totalInterestMinor = totalInterestMinor;
        this.neverPaysOff = neverPaysOff;
    }

    /**
     * Equal only when months, totalInterestMinor and neverPaysOff all match. A never-paying result
     * still compares its months and interest.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Payoff) {
                Payoff other = (Payoff) o;
                if (months == other.months && totalInterestMinor == other.totalInterestMinor
                        && neverPaysOff == other.neverPaysOff) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in months, then totalInterestMinor, then neverPaysOff, consistent with the fields
        // equals reads.
        int result = PdfStreamHelpers.mixLong(Integer.hashCode(months) * 31, 31, totalInterestMinor);
        return Boolean.hashCode(neverPaysOff) + result;
    }

    @Override
    public final String toString() {
        return CommonHelpers.appendBooleanAndString(new StringBuilder("Payoff(months=").append(months)
                .append(", totalInterestMinor=").append(totalInterestMinor).append(", neverPaysOff="), neverPaysOff, ")");
    }
}
