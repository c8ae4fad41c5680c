/*
 * Fans AI model call results out to registered listeners. Callers use notifyModelCall or
 * notifyModelStreamCall, which log the result and post a task to TaskDispatcher; that task calls
 * the matching publish method, which loops over the shared listener set. The publish methods are
 * public and skip logging and posting, so calling them directly notifies listeners on the caller's
 * thread.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.dispatch.TaskDispatcher;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.log.core.sdk.Logger;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;

import java.util.concurrent.CopyOnWriteArraySet;

public class AINotificationCenter {
    /**
     * Copy-on-write set shared by both event types: add returns false for a listener already
     * present, and each loop iterates a snapshot, so listeners added or removed mid-dispatch do
     * not affect that pass.
     */
    private static final CopyOnWriteArraySet<V2NIMAIListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMAIListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMAIListener listener) {
        return listeners.remove(listener);
    }

    public static void notifyModelCall(V2NIMAIModelCallResult result) {
        Logger.info("V2NIMAINotificationCenter", "onProxyAIModelCall, result: " + result);
        TaskDispatcher.post(() -> publishModelCall(result));
    }

    private static void dispatchModelCall(V2NIMAIModelCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelCall(result);
        }
    }

    public static void notifyModelStreamCall(V2NIMAIModelStreamCallResult result) {
        NimLog.info("V2NIMAINotificationCenter", "onProxyAIModelStreamCall, result: " + result);
        TaskDispatcher.post(() -> publishModelStreamCall(result));
    }

    private static void dispatchModelStreamCall(V2NIMAIModelStreamCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelStreamCall(result);
        }
    }

    public static void publishModelCall(V2NIMAIModelCallResult result) {
        dispatchModelCall(result);
    }

    public static void publishModelStreamCall(V2NIMAIModelStreamCallResult result) {
        dispatchModelStreamCall(result);
    }
}
