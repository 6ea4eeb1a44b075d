/*
 * Immutable serializable value of four vote counts, built through a constructor that takes a
 * presence mask and checks it first. It compares and hashes by value and prints a readable
 * toString.
 */
package app.finance.ui2;

import app.finance.ui3.ToStringHelper;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PollTally {
    public static final PollTallyCompanion Companion = new PollTallyCompanion();
    public final int abstain;
    public final int no;
    public final int total;
    public final int yes;

    /**
     * seen carries one bit per field, and only its low four bits are checked. For example, seen =
     * 7 (binary 0111) gives 7 != 15 and goes to throwMissingFieldException, while 15 or 31 pass.
     */
    public PollTally(int seen, int yes, int no, int abstain, int total) {
        // All four fields have to be present in the decoded input
        if (15 != (seen & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, PollTallySerializer.instance.getDescriptor());
        }
        this.yes = yes;
        this.no = no;
        this.abstain = abstain;
        this.total = total;
    }

    @Override
    public final String toString() {
        // The builder, total and ")" go to appendTail to finish the text.
        return app.text.ToStringHelper.appendTail(new StringBuilder("PollTally(yes=").append(this.yes).append(", no=").append(this.no).append(", abstain=").append(this.abstain).append(", total="), this.total, ")");
    }

    @Override
    public final int hashCode() {
        // Starts from yes times 31 and folds no and abstain in through ToStringHelper.combineHash
        // with 31. It then adds total's hash without a final multiply.
        int result = Integer.hashCode(this.yes) * 31;
        result = ToStringHelper.combineHash(this.no, result, 31);
        result = ToStringHelper.combineHash(this.abstain, result, 31);
        return Integer.hashCode(this.total) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollTally)) {
            return false;
        }
        PollTally pollTally = (PollTally)other;
        // Fields are compared in the order yes, no, abstain, total, and the first mismatch returns
        // false.
        if (this.yes != pollTally.yes) {
            return false;
        }
        if (this.no != pollTally.no) {
            return false;
        }
        if (this.abstain != pollTally.abstain) {
            return false;
        }
        return this.total == pollTally.total;
    }
}
