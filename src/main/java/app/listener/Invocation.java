package app.listener;

import G4.a_2;

public interface Invocation extends a_2 {
    /**
     * Takes two values and returns one; their meaning rests with each caller.
     */
    Object apply(Object first, Object second);
}
