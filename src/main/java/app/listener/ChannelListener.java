package app.listener;

import kotlin.Function;

/**
 * Adds no members of its own to a_2.
 */
public interface ChannelListener extends Function {
}
