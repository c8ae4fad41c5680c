/*
 * Declares a two-argument callback, typed as a Function, that returns an Object.
 */
package app.listener;

import kotlin.Function;

public interface Invocation extends Function {
    Object apply(Object first, Object second);
}
