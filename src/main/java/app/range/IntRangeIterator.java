/*
 * Yields ints from first toward last by step and detects the end by equality with last, not by
 * comparison. hasMore starts false when the step points away from last and turns false after last
 * itself is returned. next holds the value for the following call.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int next;

    /**
     * The range is empty if step is positive and first > last, or if step is zero or negative and
     * first < last. Example: (1, 5, 2) yields 1, 3, 5, while (5, 1, 1) yields nothing.
     */
    public IntRangeIterator(final int first, final int last, final int step) {
        this.step = step;
        this.end = last;
        boolean hasMore = true;
        if (step <= 0 ? first < last : first > last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        int next;
        if (hasMore) {
            next = first;
        } else {
            next = last;
        }
        this.next = next;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        // Returns the boxed result of nextInt.
        return this.nextInt();
    }

    public final int nextInt() {
        final int next = this.next;
        // Reaching end returns it once and clears hasMore, and the next call throws. In the empty
        // case next already equals end with hasMore false, so the first call throws. Because this
        // is an equality test, last must be first plus a whole number of steps.
        if (next == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + next;
        }
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
