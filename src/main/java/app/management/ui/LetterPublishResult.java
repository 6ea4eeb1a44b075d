/*
 * Holds two flags and two counts, read through LetterPublishResultSerializer via the Companion
 * field. equals, hashCode and toString each cover all four fields, so results with equal fields
 * compare equal and hash alike.
 */
package app.management.ui;

import kotlinx.serialization.Serializable;

@Serializable
public final class LetterPublishResult {
    public static final LetterResultCompanion Companion = new LetterResultCompanion();
    public final boolean ok;

    public final boolean republished;
    public final int notified;
    public final int notifiedTotal;

    // Deserialization constructor: a clear bit in seen gives the field its default value.
    public LetterPublishResult(int seen, int notified, int notifiedTotal, boolean ok, boolean republished) {
        // The bits map in order: 1 is ok, 2 is republished, 4 is notified and 8 is notifiedTotal.
        // With seen 5, ok and notified keep their arguments, while republished becomes false and
        // notifiedTotal becomes 0.
        if ((seen & 1) == 0) this.ok = false; else this.ok = ok;
        if ((seen & 2) == 0) this.republished = false; else this.republished = republished;
        if ((seen & 4) == 0) this.notified = 0; else this.notified = notified;
        if ((seen & 8) == 0) this.notifiedTotal = 0; else this.notifiedTotal = notifiedTotal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LetterPublishResult)) return false;
        final LetterPublishResult other = (LetterPublishResult) obj;
        if (ok != other.ok) return false;
        if (republished != other.republished) return false;
        if (notified != other.notified) return false;
        if (notifiedTotal != other.notifiedTotal) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual multiply-by-31 step, matching the
        // four fields that equals compares.
        int result = Boolean.hashCode(ok);
        result = 31 * result + Boolean.hashCode(republished);
        result = 31 * result + Integer.hashCode(notified);
        result = 31 * result + Integer.hashCode(notifiedTotal);
        return result;
    }

    @Override
    public final String toString() {
        return "LetterPublishResult(ok=" + ok
                + ", republished=" + republished
                + ", notified=" + notified
                + ", notifiedTotal=" + notifiedTotal
                + ")";
    }
}
