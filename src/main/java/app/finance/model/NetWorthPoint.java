/*
 * Value pairing a long date with a net amount in minor units. Equality needs both longs to match.
 * The hash is 31 × hash(date) + hash(netMinor), so two points with swapped values usually hash
 * differently.
 */
package app.finance.model;

import app.util.StringUtils;

/**
 * A single net-worth snapshot: net value in minor units at [date].
 */
public final class NetWorthPoint {
    public final long date;
    public final long netMinor;

    public NetWorthPoint(long date, long netMinor) {
        this.date = date;
        this.netMinor = netMinor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetWorthPoint)) {
            return false;
        }
        NetWorthPoint other = (NetWorthPoint) o;
        if (date != other.date) {
            return false;
        }
        return netMinor == other.netMinor;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(date) * 31;
        return Long.hashCode(netMinor) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PFNetWorthPoint(date=").append(date).append(", netMinor=");
        return StringUtils.appendLongAndBuild(netMinor, ")", builder);
    }
}
