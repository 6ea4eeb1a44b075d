/*
 * Holds the two boolean flags of a serializable response, ok and cancelled, and compares, hashes
 * and prints instances by those two values alone.
 */
package app.finance.ui2;

import kotlinx.serialization.Serializable;

@Serializable
public final class AccountDeletionCancelResponse {
    public final boolean cancelled;
    public static final AccountDeletionCancelResponseSerializerHolder Companion = new AccountDeletionCancelResponseSerializerHolder();
    public final boolean ok;

    /**
     * The bits of i7 mark which values were supplied: bit 1 for ok and bit 2 for cancelled. A
     * clear bit keeps the default, which is true for ok and false for cancelled. For example, i7 =
     * 2 ignores z7 and gives ok true and cancelled z8.
     */
    public AccountDeletionCancelResponse(int i7, boolean z7, boolean z8) {
        if ((i7 & 1) == 0) {
            this.ok = true;
        } else {
            this.ok = z7;
        }
        if ((i7 & 2) == 0) {
            this.cancelled = false;
        } else {
            this.cancelled = z8;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDeletionCancelResponse)) {
            return false;
        }
        AccountDeletionCancelResponse accountDeletionCancelResponse = (AccountDeletionCancelResponse) obj;
        return this.ok == accountDeletionCancelResponse.ok && this.cancelled == accountDeletionCancelResponse.cancelled;
    }

    public int hashCode() {
        return (Boolean.hashCode(this.ok) * 31) + Boolean.hashCode(this.cancelled);
    }

    public String toString() {
        return "AccountDeletionCancelResponse(ok=" + this.ok + ", cancelled=" + this.cancelled + ")";
    }
}
