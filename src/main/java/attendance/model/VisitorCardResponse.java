/*
 * Immutable pair of flags, ok and alreadyRegistered, with value equality, a hash and a readable
 * string; the Companion field supplies its KSerializer.
 */
package attendance.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class VisitorCardResponse {
    public static final VisitorCardResponseCompanion Companion = new VisitorCardResponseCompanion();
    public final boolean alreadyRegistered;
    public final boolean ok;

    /**
     * Bit 1 of seen0 gates ok and bit 2 gates alreadyRegistered, and a clear bit stores false.
     * Example: seen0 = 2 yields ok=false and keeps the passed alreadyRegistered.
     */
    public VisitorCardResponse(int seen0, boolean ok, boolean alreadyRegistered) {
        if ((seen0 & 1) == 0) {
            this.ok = false;
        } else {
            this.ok = ok;
        }
        if ((seen0 & 2) == 0) {
            this.alreadyRegistered = false;
        } else {
            this.alreadyRegistered = alreadyRegistered;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitorCardResponse)) {
            return false;
        }
        VisitorCardResponse visitorCardResponse = (VisitorCardResponse) obj;
        return this.ok == visitorCardResponse.ok && this.alreadyRegistered == visitorCardResponse.alreadyRegistered;
    }

    @Override
    public final int hashCode() {
        // ok is weighted by 31, so swapping two differing flags changes the hash.
        return (Boolean.hashCode(this.ok) * 31) + Boolean.hashCode(this.alreadyRegistered);
    }

    @Override
    public final String toString() {
        return "VisitorCardResponse(ok=" + this.ok + ", alreadyRegistered=" + this.alreadyRegistered + ")";
    }
}
