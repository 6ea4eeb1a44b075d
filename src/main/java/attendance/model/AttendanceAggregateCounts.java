/*
 * Immutable set of five attendance counts, expected, checked in, present, absent and apology, with
 * value equality, hashing and a readable string. Its constructor takes a bitmask saying which
 * arguments to keep and stores 0 for each field whose bit is clear; the Companion field hands out
 * the matching KSerializer.
 */
package attendance.model;

import app.finance.ui3.ToStringHelper;
import text.StringBuilderUtils;

import kotlinx.serialization.Serializable;

@Serializable
public final class AttendanceAggregateCounts {
    public static final AttendanceAggregateCountsCompanion Companion = new AttendanceAggregateCountsCompanion();
    public final int absentCount;
    public final int apologyCount;
    public final int presentCount;
    public final int totalCheckedIn;
    public final int totalExpected;

    /**
     * Bits 1, 2, 4, 8 and 16 of seen0 gate totalExpected, totalCheckedIn, presentCount,
     * absentCount and apologyCount in that order. Example: seen0 = 5 (binary 101) keeps
     * totalExpected and presentCount and zeroes the other three, whatever values were passed.
     */
    public AttendanceAggregateCounts(int seen0, int totalExpected, int totalCheckedIn, int presentCount, int absentCount, int apologyCount) {
        if ((seen0 & 1) == 0) {
            this.totalExpected = 0;
        } else {
            this.totalExpected = totalExpected;
        }
        if ((seen0 & 2) == 0) {
            this.totalCheckedIn = 0;
        } else {
            this.totalCheckedIn = totalCheckedIn;
        }
        if ((seen0 & 4) == 0) {
            this.presentCount = 0;
        } else {
            this.presentCount = presentCount;
        }
        if ((seen0 & 8) == 0) {
            this.absentCount = 0;
        } else {
            this.absentCount = absentCount;
        }
        if ((seen0 & 16) == 0) {
            this.apologyCount = 0;
        } else {
            this.apologyCount = apologyCount;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttendanceAggregateCounts)) {
            return false;
        }
        AttendanceAggregateCounts attendanceAggregateCounts = (AttendanceAggregateCounts) obj;
        return this.totalExpected == attendanceAggregateCounts.totalExpected && this.totalCheckedIn == attendanceAggregateCounts.totalCheckedIn && this.presentCount == attendanceAggregateCounts.presentCount && this.absentCount == attendanceAggregateCounts.absentCount && this.apologyCount == attendanceAggregateCounts.apologyCount;
    }

    @Override
    public final int hashCode() {
        // Seeds with totalExpected's hash times 31, folds in totalCheckedIn, presentCount and
        // absentCount through ToStringHelper.hashInt with 31, and adds apologyCount's hash last,
        // so objects equal under equals hash alike.
        return Integer.hashCode(this.apologyCount) + ToStringHelper.hashInt(this.absentCount, ToStringHelper.hashInt(this.presentCount, ToStringHelper.hashInt(this.totalCheckedIn, Integer.hashCode(this.totalExpected) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The last count and the closing parenthesis go to StringBuilderUtils.finish, whose result
        // is returned.
        return StringBuilderUtils.finish(new StringBuilder("AttendanceAggregateCounts(totalExpected=").append(this.totalExpected).append(", totalCheckedIn=").append(this.totalCheckedIn).append(", presentCount=").append(this.presentCount).append(", absentCount=").append(this.absentCount).append(", apologyCount="), this.apologyCount, ")");
    }
}
