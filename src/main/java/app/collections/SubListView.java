/*
 * Window onto a BaseList that maps each index i to parent index offset plus i and checks it
 * against the window length.
 */
package app.collections;

import java.util.RandomAccess;

import app.finance.ui4.NewcomerScreens;

import com.melvaza.churchos.finance.model.CommonHelpers;

public final class SubListView extends BaseList implements RandomAccess {
    public final int offset;
    public final BaseList parent;
    public final int length;

    public SubListView(BaseList list, int i, int i2) {
        super(0);
        this.parent = list;
        this.offset = i;
        // For a parent of size 10 and the pair (2, 5), offset is 2, length is 3, and get(1) reads
        // parent index 3.
        NewcomerScreens.checkFromToIndex(i, i2, list.getSize());
        this.length = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.length;
        // An index outside 0 to length minus 1 throws before the parent is read, so a window never
        // reads past its own end even when the parent is larger.
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(CommonHelpers.joinWithInts("index: ", ", size: ", i, i2));
        }
        return this.parent.get(this.offset + i);
    }
}
