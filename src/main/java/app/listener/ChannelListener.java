package app.listener;

import kotlin.Function;

/**
 * Adds no members of its own to Function.
 */
public interface ChannelListener extends Function {
}
