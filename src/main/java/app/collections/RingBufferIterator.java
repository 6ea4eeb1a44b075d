/*
 * Iterates a CircularBuffer from its start index, wrapping at the capacity, and yields exactly as
 * many elements as the buffer held when the iterator was built.
 */
package app.collections;

public final class RingBufferIterator extends ComputingIterator {
    public final CircularBuffer deque;
    public int index;
    public int removesFromLastIndex;

    public RingBufferIterator(CircularBuffer ringBuffer) {
        this.deque = ringBuffer;
        this.removesFromLastIndex = ringBuffer.size;
        this.index = ringBuffer.startIndex;
    }

    @Override
    public final void computeNext() {
        int i = this.removesFromLastIndex;
        if (i == 0) {
            this.state = 2;
            return;
        }
        CircularBuffer ringBuffer = this.deque;
        Object[] objArr = ringBuffer.buffer;
        int i2 = this.index;
        Object obj = objArr[i2];
        this.nextValue = obj;
        this.state = 1;
        // For capacity 4, start 3 and size 2, the reads are slot 3 and then slot 0; after that the
        // count reaches zero and the next call sets state to 2.
        this.index = (i2 + 1) % ringBuffer.capacity;
        this.removesFromLastIndex = i - 1;
    }
}
