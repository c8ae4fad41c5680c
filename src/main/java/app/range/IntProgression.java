package app.range;

import java.util.Iterator;

/**
 * Ints from first towards last by step. Last is aligned to the step, so that stepping from first
 * reaches it exactly; a progression whose first lies beyond last in the step's direction is empty.
 */
public class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(final int first, final int last, final int step) {
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    private static int mod(final int a, final int b) {
        final int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(final int start, final int end, final int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
