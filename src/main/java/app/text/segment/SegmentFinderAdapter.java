/*
 * Adapts a SegmentBoundaries to android.text.SegmentFinder. Each of the four queries is passed
 * with the same offset to the wrapped object, and its answer is returned unchanged. Any value it
 * uses to mean no boundary therefore reaches Android text code as is.
 */
package app.text.segment;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter
extends SegmentFinder {
    public final SegmentBoundaries boundaries;

    public SegmentFinderAdapter(SegmentBoundaries segmentBoundaries) {
        this.boundaries = segmentBoundaries;
    }

    public final int nextEndBoundary(int n) {
        return this.boundaries.nextEndBoundary(n);
    }

    public final int nextStartBoundary(int n) {
        return this.boundaries.nextStartBoundary(n);
    }

    public final int previousEndBoundary(int n) {
        return this.boundaries.previousEndBoundary(n);
    }

    public final int previousStartBoundary(int n) {
        return this.boundaries.previousStartBoundary(n);
    }
}
