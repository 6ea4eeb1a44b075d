/*
 * Holds an amount in cents and a flag allowing negatives, as a kotlinx.serialization value class
 * whose equality, hash and text all use both fields. Its Companion returns
 * DanaOpeningRefSerializer.INSTANCE.
 */
package app.finance.ui3;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class DanaOpeningRef {
    /**
     * Reached from Kotlin as DanaOpeningRef.serializer() through this shared instance.
     */
    public static final DanaOpeningRefCompanion Companion = new DanaOpeningRefCompanion();
    public final int amountCents;
    public final boolean allowNegative;

    /**
     * Serialization constructor. Bit 0 of seenMask says amountCents was present, and bit 1 says
     * allowNegative was. Mask 3 keeps the given allowNegative, mask 1 sets allowNegative to false,
     * and masks 0 and 2 throw.
     */
    public DanaOpeningRef(int seenMask, int amountCents, boolean allowNegative) {
        if ((seenMask & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, DanaOpeningRefSerializer.INSTANCE.getDescriptor());
        }
        this.amountCents = amountCents;
        if ((seenMask & 2) == 0) {
            this.allowNegative = false;
        } else {
            this.allowNegative = allowNegative;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DanaOpeningRef)) {
            return false;
        }
        DanaOpeningRef o = (DanaOpeningRef) other;
        int amountCents = o.amountCents;
        // Two refs are equal only when both amountCents and allowNegative match; amountCents is
        // compared first.
        return (this.amountCents != amountCents) ? false : allowNegative == o.allowNegative;
    }

    @Override
    public final int hashCode() {
        // Example: amountCents 5 with allowNegative true gives 5*31 + Boolean.hashCode(true) = 155
        // + 1231 = 1386. With false it gives 155 + 1237 = 1392.
        int result = Integer.hashCode(amountCents) * 31;
        return Boolean.hashCode(allowNegative) + result;
    }

    @Override
    public final String toString() {
        return "DanaOpeningRef(amountCents=" + amountCents + ", allowNegative=" + allowNegative + ")";
    }
}
