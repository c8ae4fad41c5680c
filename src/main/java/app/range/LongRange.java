/*
 * A closed long range with a fixed step of 1 that can be iterated, printed and compared by value.
 * Like IntRange, all empty ranges (start > endInclusive) are equal and share one hash. Iteration
 * passes start, endInclusive and step to LongRangeIterator.
 */
package app.range;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRange implements Iterable, KMappedMarker {
    /**
     * Set to 1 in both constructor branches.
     */
    public final long step;
    public final long start;
    public final long endInclusive;

    public LongRange(final long start, final long endInclusive) {
        this.start = start;
        // When start >= endInclusive the bounds are stored as given, so start > endInclusive is
        // empty and start == endInclusive holds a single value.
        if (start >= endInclusive) {
            this.step = 1L;
            this.endInclusive = endInclusive;
        }
        else {
            // align the last element to the step
            final long unitStep = 1L;
            // With step 1 both remainders are 0, so endInclusive stays as given; for example,
            // (3, 9) keeps 9.
            final long endMod = (endInclusive % unitStep + unitStep) % unitStep;
            final long startMod = (start % unitStep + unitStep) % unitStep;
            this.step = 1L;
            this.endInclusive = endInclusive - (endMod - startMod + unitStep) % unitStep;
        }
    }

    /**
     * Two empty ranges are equal whatever their bounds; otherwise both bounds must match. For
     * example, 2..5 equals 2..5, and 5..2 equals 9..1.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof LongRange) {
            final long start = this.start;
            final long endInclusive = this.endInclusive;
            if (start > endInclusive) {
                final LongRange longRange = (LongRange)o;
                if (longRange.start > longRange.endInclusive) {
                    return true;
                }
            }
            final LongRange longRange2 = (LongRange)o;
            if (start != longRange2.start || endInclusive != longRange2.endInclusive) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds each bound to 32 bits by XOR of its high and low halves, as Long.hashCode does, then
     * combines them as 31*a+b truncated to int. Example: 0..2 gives 31*0+2 = 2, and any empty
     * range gives -1.
     */
    @Override
    public final int hashCode() {
        final long start = this.start;
        final long endInclusive = this.endInclusive;
        if (start > endInclusive) {
            return -1;
        }
        return (int)(31L * (start ^ start >>> 32) + (endInclusive ^ endInclusive >>> 32));
    }

    /**
     * Each call builds a fresh iterator, so the range can be iterated repeatedly.
     */
    @Override
    public final Iterator iterator() {
        return new LongRangeIterator(this.start, this.endInclusive, this.step);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.start);
        sb.append("..");
        sb.append(this.endInclusive);
        return sb.toString();
    }
}
