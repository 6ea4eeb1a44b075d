package app.finance.model;

import app.attendance.PdfStreamHelpers;
import app.util.StringUtils;

/**
 * Progress toward a giving-goal target.
 *
 * @property percent `0.0`–`1.0+` (a value greater than `1.0` means the goal has been exceeded).
 * @property targetMinor The goal target in minor units.
 * @property givenMinor The amount given in minor units.
 */
public final class GivingGoalProgress {
    public final double percent;
    public final long targetMinor;
    public final long givenMinor;

    /**
     * percent is stored as passed. computePercent derives its own value from the two amounts and
     * never reads this field.
     */
    public GivingGoalProgress(double percent, long targetMinor, long givenMinor) {
        this.percent = percent;
        this.targetMinor = targetMinor;
        this.givenMinor = givenMinor;
    }

    /** Given amount as a fraction of the target, or `0.0` when no target is set. */
    public final double computePercent() {
        // A zero or negative target yields 0.0 instead of dividing. For example, 7500 given
        // against a 5000 target gives 1.5, meaning exceeded.
        if (targetMinor <= 0L) {
            return 0.0;
        }
        return (double) givenMinor / (double) targetMinor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GivingGoalProgress)) {
            return false;
        }
        GivingGoalProgress other = (GivingGoalProgress) o;
        // Double.compare makes NaN percents equal and separates 0.0 from -0.0.
        if (Double.compare(percent, other.percent) != 0) {
            return false;
        }
        if (targetMinor != other.targetMinor) {
            return false;
        }
        return givenMinor == other.givenMinor;
    }

    @Override
    public final int hashCode() {
        int result = PdfStreamHelpers.mixLong(Double.hashCode(percent) * 31, 31, targetMinor);
        return Long.hashCode(givenMinor) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GivingGoalProgress(percent=").append(percent).append(", targetMinor=")
                .append(targetMinor).append(", givenMinor=");
        return StringUtils.appendLongAndBuild(givenMinor, ")", builder);
    }
}
