/*
 * Immutable summary holding a sundays count, an averageTotal and highest and lowest values,
 * compared and hashed over all four fields. The constructor's seenMask decides which arguments are
 * kept; the rest default to zero.
 */
package attendance.model;

import app.attendance.PdfStreamHelpers;

import kotlinx.serialization.Serializable;

@Serializable
public final class HeadcountSummary {
    public static final HeadcountSummaryCompanion Companion = new HeadcountSummaryCompanion();
    public final double averageTotal;
    public final int highest;
    public final int lowest;
    public final int sundays;

    /**
     * Bits 1, 2, 4 and 8 of seenMask gate sundays, averageTotal, highest and lowest. Example:
     * seenMask = 3 keeps sundays and averageTotal and sets highest and lowest to 0.
     */
    public HeadcountSummary(int seenMask, int sundays, double averageTotal, int highest, int lowest) {
        if ((seenMask & 1) == 0) {
            this.sundays = 0;
        } else {
            this.sundays = sundays;
        }
        if ((seenMask & 2) == 0) {
            this.averageTotal = 0.0d;
        } else {
            this.averageTotal = averageTotal;
        }
        if ((seenMask & 4) == 0) {
            this.highest = 0;
        } else {
            this.highest = highest;
        }
        if ((seenMask & 8) == 0) {
            this.lowest = 0;
        } else {
            this.lowest = lowest;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeadcountSummary)) {
            return false;
        }
        HeadcountSummary headcountSummary = (HeadcountSummary) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return this.sundays == headcountSummary.sundays && Double.compare(this.averageTotal, headcountSummary.averageTotal) == 0 && this.highest == headcountSummary.highest && this.lowest == headcountSummary.lowest;
    }

    @Override
    public final int hashCode() {
        // averageTotal is mixed with the sundays seed through PdfStreamHelpers.hashDouble.
        return Integer.hashCode(this.lowest) + (PdfStreamHelpers.hashDouble(this.averageTotal, Integer.hashCode(this.sundays) * 31, 31) + Integer.hashCode(this.highest)) * 31;
    }

    @Override
    public final String toString() {
        return "HeadcountSummary(sundays=" + this.sundays + ", averageTotal=" + this.averageTotal + ", highest=" + this.highest + ", lowest=" + this.lowest + ")";
    }
}
