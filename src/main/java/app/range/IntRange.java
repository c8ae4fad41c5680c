/*
 * A closed integer range from first to last, empty when first exceeds last. Equality compares
 * bounds only, ignores the step and treats all empty ranges as equal. hashCode stays consistent
 * with that by giving every empty range the same hash. EMPTY (1..0) is a ready-made empty
 * instance.
 */
package app.range;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY;

    static {
        EMPTY = new IntRange(1, 0, 1);
    }

    public IntRange(final int first, final int last, final int step) {
        super(first, last, step);
    }

    /**
     * Non-empty ranges compare first and last only, so 1..5 with step 1 equals 1..5 with step 2.
     * Two empty ranges such as 1..0 and 5..2 are equal. An empty range and a non-empty one cannot
     * have the same bounds, so they differ.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof IntRange) {
            if (!this.isEmpty() || !((IntRange)o).isEmpty()) {
                final IntProgression intProgression = (IntProgression)o;
                if (this.first != intProgression.first || this.last != intProgression.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Example: 3..7 hashes to 3*31+7 = 100, while every empty range hashes to -1.
     */
    @Override
    public final int hashCode() {
        int n;
        if (this.isEmpty()) {
            n = -1;
        }
        else {
            n = this.first * 31 + this.last;
        }
        return n;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    /**
     * Prints the bounds only, e.g. 3..7, without the step.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        return sb.toString();
    }
}
