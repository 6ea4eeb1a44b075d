/*
 * Four boundary queries, each mapping an offset to another int offset.
 */
package app.text.segment;

public interface SegmentBoundaries {
    public int nextEndBoundary(int offset);

    public int nextStartBoundary(int offset);

    public int previousEndBoundary(int offset);

    public int previousStartBoundary(int offset);
}
