/*
 * Value object holding a year and its list of BudgetWorkspaceItem entries, with equality, hashing
 * and text built from both.
 */
package app.finance.api;

import java.util.ArrayList;

public final class BudgetWorkspace {
    public final ArrayList<BudgetWorkspaceItem> items;
    public final int year;

    public BudgetWorkspace(ArrayList<BudgetWorkspaceItem> items, int year) {
        this.year = year;
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return (o instanceof BudgetWorkspace) && this.year == ((BudgetWorkspace) o).year && this.items.equals(((BudgetWorkspace) o).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With year 3 and an empty list, the empty ArrayList hashes to 1 and 3 * 31 adds 93,
        // giving 94.
        return this.items.hashCode() + Integer.hashCode(this.year) * 31;
    }

    @Override
    public final String toString() {
        return "BudgetWorkspace(year=" + this.year + ", items=" + this.items + ')';
    }
}
