/*
 * Base for push message kinds, each subclass naming its kind through the integer that
 * getMessageType returns.
 */
package push.message;

public abstract class PushMessage {
    public abstract int getMessageType();
}
