package app.finance.ui3

import androidx.compose.ui.unit.Dp

/**
 * Value type for page scale and amount column width, with equality over both fields.
 */
class WeeklyPaper(@JvmField val scale: Float, @JvmField val amountColumn: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeeklyPaper) {
            return false
        }
        val otherWp = other
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f for scale.
        return java.lang.Float.compare(this.scale, otherWp.scale) == 0 && Dp(this.amountColumn) == Dp(otherWp.amountColumn)
    }

    override fun hashCode(): Int {
        // The multiplication by 31 can wrap past the int range, which does not matter for a hash.
        // With scale 1.0f and amountColumn 0f the result is -1333788672.
        return java.lang.Float.hashCode(this.amountColumn) + (java.lang.Float.hashCode(this.scale) * 31)
    }

    override fun toString(): String {
        val amountColumnText = Dp(this.amountColumn).toString()
        return "WeeklyPaper(scale=" + this.scale + ", amountColumn=" + amountColumnText + ")"
    }
}
