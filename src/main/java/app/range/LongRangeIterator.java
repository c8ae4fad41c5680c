/*
 * Long counterpart of IntRangeIterator: it walks from first by step and stops after returning the
 * value equal to last. With the step of 1 that LongRange supplies, a non-empty range always lands
 * on last exactly.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRangeIterator implements Iterator, KMappedMarker {
    public boolean hasMore;
    public long next;
    public final long step;
    public final long end;

    /**
     * The range is empty when step is positive and first > last, or non-positive and first < last.
     * In that case next is set to last and hasMore to false, so next() throws at once.
     */
    public LongRangeIterator(final long first, final long last, final long step) {
        this.step = step;
        this.end = last;
        boolean hasMore = true;
        if (step <= 0L ? first < last : first > last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        long next;
        if (hasMore) {
            next = first;
        }
        else {
            next = last;
        }
        this.next = next;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    /**
     * Returns the current value boxed as a Long and then advances. Example: (3, 5, 1) returns 3, 4
     * and 5, then throws NoSuchElementException.
     */
    @Override
    public final Object next() {
        final long next = this.next;
        if (next == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            }
            else {
                throw new NoSuchElementException();
            }
        }
        else {
            this.next = this.step + next;
        }
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
