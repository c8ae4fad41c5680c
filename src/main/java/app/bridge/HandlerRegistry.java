/*
 * Builds, on construction, a map from each push message "method" value to its own MessageHandler.
 */
package app.bridge;

import app.push.handler.MessageHandler;

import java.util.HashMap;

/**
 * The Meizu push message handlers, by the value of the "method" extra each accepts.
 */
public class HandlerRegistry {
    /**
     * Values are typed Object, so callers cast them back. A lookup of an unknown method returns
     * null.
     */
    public final HashMap<String, Object> handlers = new HashMap<>();

    public HandlerRegistry() {
        // Each key gets its own handler with a distinct constructor argument, 0 to 7. The keys are
        // unique, so no put replaces another.
        handlers.put("notification_arrived", new MessageHandler(0));
        handlers.put("private", new MessageHandler(1));
        handlers.put("push_status", new MessageHandler(2));
        handlers.put("register_status", new MessageHandler(3));
        handlers.put("sub_alias_status", new MessageHandler(4));
        handlers.put("sub_tags_status", new MessageHandler(5));
        handlers.put("un_register_status", new MessageHandler(6));
        handlers.put("message", new MessageHandler(7));
    }
}
