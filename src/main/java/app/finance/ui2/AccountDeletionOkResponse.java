package app.finance.ui2;

import kotlinx.serialization.Serializable;

@Serializable
public final class AccountDeletionOkResponse {
    public static final AccountDeletionOkResponseCompanion Companion = new AccountDeletionOkResponseCompanion();
    public final boolean ok;

    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    public final String toString() {
        return "AccountDeletionOkResponse(ok=" + this.ok + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDeletionOkResponse)) {
            return false;
        }
        return this.ok == ((AccountDeletionOkResponse) obj).ok;
    }

    /**
     * Bit 0 of presentMask says whether ok was present. A missing ok defaults to true, so a body without
     * the field reads as success.
     */
    public AccountDeletionOkResponse(int presentMask, boolean ok) {
        if ((presentMask & 1) == 0) {
            this.ok = true;
        } else {
            this.ok = ok;
        }
    }
}
