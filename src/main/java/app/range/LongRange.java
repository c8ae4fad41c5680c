package app.range;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRange implements Iterable, KMappedMarker {
    public final long step;
    public final long start;
    public final long endInclusive;

    public LongRange(final long n, final long n2) {
        this.start = n;
        // When n >= n2 the bounds are stored as given, so n > n2 is empty and n == n2 holds a
        // single value.
        if (n >= n2) {
            this.step = 1L;
            this.endInclusive = n2;
        }
        else {
            // align the last element to the step
            final long n3 = 1L;
            // With step 1 both remainders are 0, so endInclusive stays n2; for example, (3, 9)
            // keeps 9.
            final long n4 = (n2 % n3 + n3) % n3;
            final long n5 = (n % n3 + n3) % n3;
            this.step = 1L;
            this.endInclusive = n2 - (n4 - n5 + n3) % n3;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // Empty ranges equal each other whatever their bounds; step is not compared.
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

    @Override
    public final int hashCode() {
        final long start = this.start;
        final long endInclusive = this.endInclusive;
        if (start > endInclusive) {
            return -1;
        }
        // Each long is folded to 32 bits by xor with its upper half, then combined with the 31
        // multiplier like IntRange.
        return (int)(31L * (start ^ start >>> 32) + (endInclusive ^ endInclusive >>> 32));
    }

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
