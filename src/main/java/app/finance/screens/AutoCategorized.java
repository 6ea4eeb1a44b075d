/*
 * Import event that carries a single int count, compared, hashed and printed by value.
 */
package app.finance.screens;

import format.ToStringHelper;

public final class AutoCategorized implements ImportEvent {
    public final int count;

    public AutoCategorized(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoCategorized)) {
            return false;
        }
        return this.count == ((AutoCategorized) obj).count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so equal counts give equal hashes, as equals
        // requires.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ToStringHelper.build(new StringBuilder("AutoCategorized(count="), this.count, ")");
    }
}
