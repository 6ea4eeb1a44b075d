/*
 * Click handler that edits one slot of a Compose snapshot list. Variants 0 and 1 move the item at
 * index one place up or down, and every other variant removes it. The list and index are captured
 * at construction, so the index must still point at the intended item when the handler runs.
 */
package app.finance.ui2;

public final class ListItemAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final androidx.compose.runtime.snapshots.SnapshotStateList list;
    public final int index;

    public ListItemAction(androidx.compose.runtime.snapshots.SnapshotStateList list, int index, int variant) {
        this.variant = variant;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Move the item one position up.
                    int i = index;
                    androidx.compose.runtime.snapshots.SnapshotStateList items = list;
                    // The item is removed first, then inserted one slot lower. With index 2, the
                    // item lands at index 1 and the former item 1 shifts to index 2. Index must be
                    // at least 1 here.
                    items.add(i - 1, items.remove(i));
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // Move the item one position down.
                    int i = index;
                    androidx.compose.runtime.snapshots.SnapshotStateList items = list;
                    // With index 2, the item lands at index 3. Index must be at most size minus 2,
                    // because the list is one shorter when add runs.
                    items.add(i + 1, items.remove(i));
                    return kotlin.Unit.INSTANCE;
                }
            // Variants 2, 3, 4 and any other value all remove the item at index. Later items shift
            // down by one.
            case 2:
                {
                    list.remove(index);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    list.remove(index);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    list.remove(index);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    list.remove(index);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
