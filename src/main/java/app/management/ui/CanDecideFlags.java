/*
 * Serializable value of three permission booleans that are compared, hashed and printed as a unit.
 * The default constructor sets all three to false, and the mask constructor does the same for any
 * field whose presence bit is clear.
 */
package app.management.ui;

import com.melvaza.churchos.finance.model.CommonHelpers;
import app.attendance.PdfStreamHelpers;
import kotlinx.serialization.Serializable;

@Serializable
public final class CanDecideFlags {
    public static final CanDecideFlagsCompanion Companion = new CanDecideFlagsCompanion();
    public final boolean decide;
    public final boolean linkIncome;
    public final boolean reroute;

    // Deserialization constructor: the bits of i mark which fields were present.
    public CanDecideFlags(int i, boolean z, boolean z2, boolean z3) {
        // Presence bits are 1 for decide, 2 for linkIncome and 4 for reroute. For example, mask 6
        // keeps z2 and z3 and forces decide to false even if z is true.
        if ((i & 1) == 0) {
            this.decide = false;
        } else {
            this.decide = z;
        }
        if ((i & 2) == 0) {
            this.linkIncome = false;
        } else {
            this.linkIncome = z2;
        }
        if ((i & 4) == 0) {
            this.reroute = false;
        } else {
            this.reroute = z3;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CanDecideFlags)) {
                return false;
            }
            CanDecideFlags canDecideFlags = (CanDecideFlags) obj;
            // Equality uses only the three flags, so two instances built from different masks are
            // equal if they end up with the same values.
            if (this.decide != canDecideFlags.decide || this.linkIncome != canDecideFlags.linkIncome || this.reroute != canDecideFlags.reroute) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash draws only on the three fields that equals compares, folding decide and then
        // linkIncome with 31 before adding reroute, so equal instances hash alike.
        return Boolean.hashCode(this.reroute) + PdfStreamHelpers.hashBoolean(Boolean.hashCode(this.decide) * 31, 31, this.linkIncome);
    }

    public CanDecideFlags() {
        this.decide = false;
        this.linkIncome = false;
        this.reroute = false;
    }

    @Override
    public final String toString() {
        // The printed label starts with "Can(" rather than the class name.
        return CommonHelpers.appendBooleanAndString(new StringBuilder("Can(decide=").append(this.decide).append(", linkIncome=").append(this.linkIncome).append(", reroute="), this.reroute, ")");
    }
}
