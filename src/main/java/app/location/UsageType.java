/*
 * Labels each location user, so LocationService can count acquires and releases per caller.
 */
package app.location;

public enum UsageType {
    SKIING, SIGNAL
}
