/*
 * Orders Piece objects along one axis, chosen by the mode given at construction. Mode 0 compares
 * vertical centers and any other mode compares left edges. In both cases the pair of doubles is
 * passed to q7_2.b for the result.
 */
package app.finance.api;

import java.util.Comparator;

import app.finance.ui4.q7_2;

public final class RangeComparator implements Comparator {
    public final int mode;

    public RangeComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        int i = this.mode;
        switch (i) {
            case 0:
                // Orders pieces by their vertical center.
                Piece firstPiece = (Piece) first;
                // A piece with top 10 and bottom 30 has center 20.0.
                Double firstCenter = Double.valueOf((firstPiece.top + firstPiece.bottom) / 2.0d);
                Piece secondPiece = (Piece) second;
                return q7_2.b(firstCenter, Double.valueOf((secondPiece.top + secondPiece.bottom) / 2.0d));
            default:
                Piece leftPiece = (Piece) first;
                Piece rightPiece = (Piece) second;
                return q7_2.b(Double.valueOf(leftPiece.left), Double.valueOf(rightPiece.left));
        }
    }
}
