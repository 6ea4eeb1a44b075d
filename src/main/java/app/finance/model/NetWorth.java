/*
 * Value holding asset and liability totals as two long amounts in minor units. Nothing here
 * computes a net figure from them. Two instances are equal only when both amounts match. The hash
 * is 31 × hash(assetsMinor) + hash(liabilitiesMinor), so swapping the two values changes the hash.
 */
package app.finance.model;

import app.util.StringUtils;

/** Net worth summary: assets and liability balances in minor units. */
public final class NetWorth {
    public final long assetsMinor;
    public final long liabilitiesMinor;

    public NetWorth(long assetsMinor, long liabilitiesMinor) {
        this.assetsMinor = assetsMinor;
        this.liabilitiesMinor = liabilitiesMinor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetWorth)) {
            return false;
        }
        NetWorth other = (NetWorth) o;
        if (assetsMinor != other.assetsMinor) {
            return false;
        }
        return liabilitiesMinor == other.liabilitiesMinor;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(assetsMinor) * 31;
        return Long.hashCode(liabilitiesMinor) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NetWorth(assetsMinor=").append(assetsMinor).append(", liabilitiesMinor=");
        return StringUtils.appendLongAndBuild(liabilitiesMinor, ")", builder);
    }
}
