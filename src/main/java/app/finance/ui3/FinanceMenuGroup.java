/*
 * Value type for a menu group, holding an int title, a string id and a list of items, with
 * equality and hashing over all three.
 */
package app.finance.ui3;

import java.util.List;

public final class FinanceMenuGroup {
    public final List items;
    public final String groupId;
    public final int title;

    public FinanceMenuGroup(int title, String groupId, List items) {
        this.groupId = groupId;
        this.title = title;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FinanceMenuGroup) {
                FinanceMenuGroup financeMenuGroup = (FinanceMenuGroup) obj;
                // groupId is checked first. A null groupId or items makes equals and hashCode
                // throw NullPointerException instead of returning.
                if (this.groupId.equals(financeMenuGroup.groupId) && this.title == financeMenuGroup.title && this.items.equals(financeMenuGroup.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals (groupId.hashCode() * 31 + title) * 31 + items.hashCode(); an id hash of 10, a
        // title of 2 and an items hash of 5 give (310 + 2) * 31 + 5 = 9677.
        return this.items.hashCode() + (this.groupId.hashCode() * 31 + this.title) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FinanceMenuGroup(id=").append(this.groupId).append(", title=").append(this.title).append(", items=").append(this.items).append(")").toString();
    }
}
