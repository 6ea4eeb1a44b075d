/*
 * Immutable value type for six ints, a width and height plus left, top, right and bottom, giving
 * equality, hashing and a readable string over all six fields.
 */
package ministry.ui;

import app.finance.ui3.ToStringHelper;

public final class DialogRoom {

    public final int width;
    public final int height;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public DialogRoom(int width, int height, int left, int top, int right, int bottom) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Fields are compared in declaration order and the first difference returns false; null or any
     * other type is never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DialogRoom)) {
            return false;
        } else {
            DialogRoom dialogRoom = (DialogRoom) obj;

            if (this.width != dialogRoom.width) {
                return false;
            } else if (height != dialogRoom.height) {
                return false;
            } else if (left != dialogRoom.left) {
                return false;
            } else if (top != dialogRoom.top) {
                return false;
            } else if (right != dialogRoom.right) {
                return false;
            } else if (bottom != dialogRoom.bottom) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Every field that equals compares feeds the hash in the same order, through
     * ToStringHelper.combineHash with multiplier 31 for the middle four. Integer.hashCode returns
     * the value itself, so width 2 starts the hash at 62 and bottom is added unchanged at the end.
     */
    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.width);
        hash *= 31;
        hash = ToStringHelper.combineHash(height, hash, 31);
        hash = ToStringHelper.combineHash(left, hash, 31);
        hash = ToStringHelper.combineHash(top, hash, 31);
        hash = ToStringHelper.combineHash(right, hash, 31);
        hash = Integer.hashCode(bottom) + hash;
        return hash;
    }

    /**
     * Lists all six fields in declaration order, for example DialogRoom(width=300, height=200,
     * left=0, top=16, right=0, bottom=16).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DialogRoom(width=")
                .append(width)
                .append(", height=")
                .append(height)
                .append(", left=")
                .append(left)
                .append(", top=")
                .append(top)
                .append(", right=")
                .append(right)
                .append(", bottom=");
        sb.append(bottom).append(")");
        return sb.toString();
    }
}
