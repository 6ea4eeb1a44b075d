package app.finance.ui3;

/**
 * Value type for page scale and amount column width, with equality over both fields.
 */
public final class WeeklyPaper {
    public final float scale;
    public final float amountColumn;

    public WeeklyPaper(float scale, float amountColumn) {
        this.scale = scale;
        this.amountColumn = amountColumn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeeklyPaper)) {
            return false;
        }
        WeeklyPaper otherWp = (WeeklyPaper) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f for scale.
        return Float.compare(this.scale, otherWp.scale) == 0 && B1.e_2.a(this.amountColumn, otherWp.amountColumn);
    }

    @Override
    public final int hashCode() {
        // The multiplication by 31 can wrap past the int range, which does not matter for a hash.
        // With scale 1.0f and amountColumn 0f the result is -1333788672.
        return Float.hashCode(this.amountColumn) + (Float.hashCode(this.scale) * 31);
    }

    @Override
    public final String toString() {
        String amountColumnText = B1.e_2.b(this.amountColumn);
        return "WeeklyPaper(scale=" + this.scale + ", amountColumn=" + amountColumnText + ")";
    }
}
