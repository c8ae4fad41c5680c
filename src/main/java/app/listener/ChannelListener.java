package app.listener;

import G4.a_2;

/**
 * Adds no members of its own to a_2.
 */
public interface ChannelListener extends a_2 {
}
