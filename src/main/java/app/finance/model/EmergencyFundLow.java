/*
 * Warning insight with key "efund|low" that carries the months of expenses covered and the target
 * months. equals and hashCode read only these two doubles, so key and severity play no part.
 * Double.compare makes NaN equal to NaN and 0.0 differ from -0.0.
 */
package app.finance.model;

import app.util.StringUtils;

/** Emergency fund below target. ([monthsCovered] = months of expenses covered; [targetMonths] = target multiplier.) */
public final class EmergencyFundLow extends Insight {
    public final double monthsCovered;
    public final double targetMonths;

    public EmergencyFundLow(double monthsCovered, double targetMonths) {
        super("efund|low", AlertLevel.WARNING);
        this.monthsCovered = monthsCovered;
        this.targetMonths = targetMonths;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmergencyFundLow)) {
            return false;
        }
        EmergencyFundLow other = (EmergencyFundLow) o;
        if (Double.compare(monthsCovered, other.monthsCovered) != 0) {
            return false;
        }
        return Double.compare(targetMonths, other.targetMonths) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × hash(monthsCovered) + hash(targetMonths), in the same field order that
        // equals checks.
        int result = Double.hashCode(monthsCovered) * 31;
        return Double.hashCode(targetMonths) + result;
    }

    @Override
    public final String toString() {
        return StringUtils.appendDoubleAndBuild(new StringBuilder("EmergencyFundLow(monthsCovered=").append(monthsCovered)
                .append(", targetMonths="), targetMonths, ")");
    }
}
