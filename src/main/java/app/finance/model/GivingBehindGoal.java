/*
 * Warning insight with key "giving|behind" that carries a progress fraction and the remaining gap
 * in minor units. percent is compared with Double.compare and remainingMinor with ==. Key and
 * severity stay out of equality and hashing.
 */
package app.finance.model;

import app.util.StringUtils;

/** Giving running behind the goal. ([percent] = progress fraction; [remainingMinor] = gap remaining.) */
public final class GivingBehindGoal extends Insight {
    public final double percent;
    public final long remainingMinor;

    public GivingBehindGoal(double percent, long remainingMinor) {
        super("giving|behind", AlertLevel.WARNING);
        this.percent = percent;
        this.remainingMinor = remainingMinor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GivingBehindGoal)) {
            return false;
        }
        GivingBehindGoal other = (GivingBehindGoal) o;
        if (Double.compare(percent, other.percent) != 0) {
            return false;
        }
        return remainingMinor == other.remainingMinor;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × hash(percent) + hash(remainingMinor).
        int result = Double.hashCode(percent) * 31;
        return Long.hashCode(remainingMinor) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GivingBehindGoal(percent=").append(percent).append(", remainingMinor=");
        return StringUtils.appendLongAndBuild(remainingMinor, ")", builder);
    }
}
