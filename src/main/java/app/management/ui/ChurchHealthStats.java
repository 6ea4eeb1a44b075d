/*
 * Serializable snapshot of seven church activity counters, one of which is a giving total held as
 * a double. A deserializer fills it through the mask constructor, which zeroes any counter whose
 * presence bit is clear. The no-argument constructor yields the all-zero snapshot, the same as
 * mask 0. equals, hashCode and toString all cover every counter, so two snapshots match only when
 * all seven values match.
 */
package app.management.ui;

import kotlinx.serialization.Serializable;

@Serializable
public final class ChurchHealthStats {
    public static final ChurchHealthStatsCompanion Companion = new ChurchHealthStatsCompanion();
    public final int activeMembers;
    /**
     * Held as a double, so it is compared with Double.compare rather than by ==.
     */
    public final double latestGivingTotal;
    public final int openCare;
    public final int openProposals;
    public final int openReviews;
    public final int pendingClaims;
    /**
     * This field is declared last, but it is the second constructor parameter and presence bit 2.
     * Constructor order, not declaration order, decides the mapping.
     */
    public final int sessionsLast30Days;

    // Deserialization constructor: the bits of presenceMask mark which fields were present.
    public ChurchHealthStats(int presenceMask, int activeMembers, int sessionsLast30Days, double latestGivingTotal, int openCare, int openProposals, int openReviews, int pendingClaims) {
        // Presence bits: 1 activeMembers, 2 sessionsLast30Days, 4 latestGivingTotal, 8 openCare,
        // 16 openProposals, 32 openReviews, 64 pendingClaims. For example, mask 5 keeps activeMembers
        // and latestGivingTotal and leaves the rest zero.
        if ((presenceMask & 1) == 0) {
            this.activeMembers = 0;
        } else {
            this.activeMembers = activeMembers;
        }
        if ((presenceMask & 2) == 0) {
            this.sessionsLast30Days = 0;
        } else {
            this.sessionsLast30Days = sessionsLast30Days;
        }
        if ((presenceMask & 4) == 0) {
            this.latestGivingTotal = 0.0d;
        } else {
            this.latestGivingTotal = latestGivingTotal;
        }
        if ((presenceMask & 8) == 0) {
            this.openCare = 0;
        } else {
            this.openCare = openCare;
        }
        if ((presenceMask & 16) == 0) {
            this.openProposals = 0;
        } else {
            this.openProposals = openProposals;
        }
        if ((presenceMask & 32) == 0) {
            this.openReviews = 0;
        } else {
            this.openReviews = openReviews;
        }
        if ((presenceMask & 64) == 0) {
            this.pendingClaims = 0;
        } else {
            this.pendingClaims = pendingClaims;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ChurchHealthStats)) {
                return false;
            }
            ChurchHealthStats churchHealthStats = (ChurchHealthStats) obj;
            // Double.compare treats two NaN totals as equal and 0.0 as different from -0.0. This
            // keeps equals consistent with Double.hashCode in hashCode.
            if (this.activeMembers == churchHealthStats.activeMembers && this.sessionsLast30Days == churchHealthStats.sessionsLast30Days && Double.compare(this.latestGivingTotal, churchHealthStats.latestGivingTotal) == 0 && this.openCare == churchHealthStats.openCare && this.openProposals == churchHealthStats.openProposals && this.openReviews == churchHealthStats.openReviews && this.pendingClaims == churchHealthStats.pendingClaims) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in constructor order with multiplier 31, and int overflow simply
        // wraps. For example, activeMembers 2 and sessionsLast30Days 5 give 2*31+5 = 67 at this
        // step.
        int hash = Integer.hashCode(this.activeMembers) * 31 + Integer.hashCode(this.sessionsLast30Days);
        hash = (hash * 31 + Double.hashCode(this.latestGivingTotal)) * 31 + Integer.hashCode(this.openCare);
        hash = (hash * 31 + Integer.hashCode(this.openProposals)) * 31 + Integer.hashCode(this.openReviews);
        return hash * 31 + Integer.hashCode(this.pendingClaims);
    }

    /**
     * Produces the same state as the mask constructor with mask 0: every counter is zero and the
     * total is 0.0.
     */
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
        // Prints the fields in constructor order, matching the order used by equals and hashCode.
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
