package app.management.ui;

import kotlinx.serialization.Serializable;

/**
 * Dashboard counters. Every field is zero in the no-argument constructor and zero when missing
 * from serialized input.
 */
@Serializable
public final class ChurchHealthStats {
    public static final ChurchHealthStatsCompanion Companion = new ChurchHealthStatsCompanion();
    public final int activeMembers;
    public final double latestGivingTotal;
    public final int openCare;
    public final int openProposals;
    public final int openReviews;
    public final int pendingClaims;
    public final int sessionsLast30Days;

    // Deserialization constructor: the bits of i mark which fields were present.
    public ChurchHealthStats(int i, int i2, int i3, double d, int i4, int i5, int i6, int i7) {
        // Presence bits: 1 activeMembers, 2 sessionsLast30Days, 4 latestGivingTotal, 8 openCare,
        // 16 openProposals, 32 openReviews, 64 pendingClaims. For example, mask 5 keeps i2 and d
        // and leaves the rest zero.
        if ((i & 1) == 0) {
            this.activeMembers = 0;
        } else {
            this.activeMembers = i2;
        }
        if ((i & 2) == 0) {
            this.sessionsLast30Days = 0;
        } else {
            this.sessionsLast30Days = i3;
        }
        if ((i & 4) == 0) {
            this.latestGivingTotal = 0.0d;
        } else {
            this.latestGivingTotal = d;
        }
        if ((i & 8) == 0) {
            this.openCare = 0;
        } else {
            this.openCare = i4;
        }
        if ((i & 16) == 0) {
            this.openProposals = 0;
        } else {
            this.openProposals = i5;
        }
        if ((i & 32) == 0) {
            this.openReviews = 0;
        } else {
            this.openReviews = i6;
        }
        if ((i & 64) == 0) {
            this.pendingClaims = 0;
        } else {
            this.pendingClaims = i7;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ChurchHealthStats)) {
                return false;
            }
            ChurchHealthStats churchHealthStats = (ChurchHealthStats) obj;
            // Double.compare treats two NaN totals as equal and 0.0 and -0.0 as different, unlike
            // ==.
            if (this.activeMembers == churchHealthStats.activeMembers && this.sessionsLast30Days == churchHealthStats.sessionsLast30Days && Double.compare(this.latestGivingTotal, churchHealthStats.latestGivingTotal) == 0 && this.openCare == churchHealthStats.openCare && this.openProposals == churchHealthStats.openProposals && this.openReviews == churchHealthStats.openReviews && this.pendingClaims == churchHealthStats.pendingClaims) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the same seven fields equals compares, each step multiplying by 31. Any
        // field added to one must be added to the other.
        int hash = Integer.hashCode(this.activeMembers) * 31 + Integer.hashCode(this.sessionsLast30Days);
        hash = (hash * 31 + Double.hashCode(this.latestGivingTotal)) * 31 + Integer.hashCode(this.openCare);
        hash = (hash * 31 + Integer.hashCode(this.openProposals)) * 31 + Integer.hashCode(this.openReviews);
        return hash * 31 + Integer.hashCode(this.pendingClaims);
    }

    public ChurchHealthStats() {
        this.activeMembers = 0;
        this.sessionsLast30Days = 0;
        this.latestGivingTotal = 0.0d;
        this.openCare = 0;
        this.openProposals = 0;
        this.openReviews = 0;
        this.pendingClaims = 0;
    }

    @Override
    public final String toString() {
        // Fields print in the same order as the presence bits.
        StringBuilder sb = new StringBuilder("ChurchHealthStats(activeMembers=");
        sb.append(this.activeMembers);
        sb.append(", sessionsLast30Days=");
        sb.append(this.sessionsLast30Days);
        sb.append(", latestGivingTotal=");
        sb.append(this.latestGivingTotal);
        sb.append(", openCare=");
        sb.append(this.openCare);
        sb.append(", openProposals=");
        sb.append(this.openProposals);
        sb.append(", openReviews=");
        sb.append(this.openReviews);
        sb.append(", pendingClaims=");
        sb.append(this.pendingClaims);
        sb.append(")");
        return sb.toString();
    }
}
