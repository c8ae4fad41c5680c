/*
 * Delivers proxy notifications to registered passthrough listeners. notifyProxyNotify logs the
 * notification, drops null, and posts a task to TaskDispatcher that calls publishProxyNotify,
 * which loops over the copy-on-write listener set. publishProxyNotify is public and, called
 * directly, notifies listeners on the current thread without logging or the null check.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.dispatch.TaskDispatcher;
import com.netease.nimlib.log.core.sdk.Logger;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;

import java.util.concurrent.CopyOnWriteArraySet;

public class PassthroughNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMPassthroughListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMPassthroughListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMPassthroughListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchProxyNotify(V2NIMProxyNotify proxyNotify) {
        for (V2NIMPassthroughListener listener : listeners) {
            listener.onProxyNotify(proxyNotify);
        }
    }

    /**
     * The log runs before the null check, so a null notification is logged but never delivered.
     */
    public static void notifyProxyNotify(V2NIMProxyNotify proxyNotify) {
        Logger.info("V2NIMPassthroughNotificationCenter", "onProxyNotify, proxyNotify: " + proxyNotify);
        if (proxyNotify != null) {
            TaskDispatcher.post(() -> publishProxyNotify(proxyNotify));
        }
    }

    public static void publishProxyNotify(V2NIMProxyNotify proxyNotify) {
        dispatchProxyNotify(proxyNotify);
    }
}
