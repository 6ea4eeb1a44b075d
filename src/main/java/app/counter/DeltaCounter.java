/*
 * Mutable integer counter with value semantics: equality, hash and text all come from count alone.
 */
package app.counter;


public final class DeltaCounter {
    /**
     * Changing this changes hashCode, so don't mutate a counter while it is held as a hash key.
     */
    public int count;

    @Override
    public String toString() {
        return new StringBuilder("DeltaCounter(count=").append(count).append(')').toString();
    }

    @Override
    public int hashCode() { return Integer.hashCode(count); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeltaCounter)) return false;
        return count == ((DeltaCounter) other).count;
    }
}
