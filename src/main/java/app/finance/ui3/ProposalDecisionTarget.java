/*
 * An immutable triple of a unit row, a proposal and a confirm flag, with value equality over all
 * three fields. unit and proposal must be non-null, because equals, hashCode and toString call
 * methods on them or append them.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.CommonHelpers;

public final class ProposalDecisionTarget {

    public final ProposalUnitRow unit;
    public final DanaProposal proposal;
    public final boolean confirm;

    public ProposalDecisionTarget(ProposalUnitRow unit, DanaProposal proposal, boolean confirm) {
        this.unit = unit;
        this.proposal = proposal;
        this.confirm = confirm;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true for the same reference. Otherwise the other object must be a
        // ProposalDecisionTarget with equal unit, equal proposal and the same confirm value. null
        // or any other type gives false.
        if (this != other) {
            if (other instanceof ProposalDecisionTarget) {
                if (this.unit.equals(((ProposalDecisionTarget) other).unit)) {
                    return this.proposal.equals(((ProposalDecisionTarget) other).proposal) && this.confirm == ((ProposalDecisionTarget) other).confirm;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((unitHash × 31) + proposalHash) × 31 +
        // Boolean.hashCode(confirm), where Boolean.hashCode gives 1231 for true and 1237 for
        // false. For example, unit hash 1, proposal hash 2 and confirm true give 31, then (2 + 31)
        // × 31 = 1023, then 1023 + 1231 = 2254.
        int unitHashCode = this.unit.hashCode() * 31;
        int proposalHash = (this.proposal.hashCode() + unitHashCode) * 31;
        return Boolean.hashCode(this.confirm) + proposalHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ProposalDecisionTarget(unit=");
        stringBuilder.append(this.unit);
        stringBuilder.append(", proposal=");
        stringBuilder.append(this.proposal);
        stringBuilder.append(", confirm=");
        // The confirm value and the closing ")" are handed to
        // CommonHelpers.appendBooleanAndString, and its result is returned as the string.
        return CommonHelpers.appendBooleanAndString(stringBuilder, this.confirm, ")");
    }
}
