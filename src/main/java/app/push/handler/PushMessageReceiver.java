/*
 * Hands each incoming intent and its context to a DispatchRunnable that holds this receiver as its
 * callback target. Each push callback shown here only writes one debug log line. None of them
 * changes state or replies, so the values received are visible only in logs.
 */
package app.push.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.bridge.dispatch.DispatchRunnable;
import app.push.callback.PushCallback;
import app.push.message.PushNotification;
import app.push.status.PushSwitchStatus;
import app.push.status.RegisterStatus;
import app.push.status.SubAliasStatus;
import app.push.status.SubTagsStatus;
import app.push.status.UnRegisterStatus;

/**
 * Receives the Meizu push service's intents and passes each to the registered message handlers,
 * with itself as their callback.
 */
public class PushMessageReceiver extends BroadcastReceiver implements PushCallback {
    /**
     * This tag is shared by every debug line the receiver writes.
     */
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // run() is called directly rather than on a new thread, so dispatch finishes on the
        // broadcast's thread before onReceive returns.
        new DispatchRunnable(this, 15, context, intent).run();
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        // String concatenation turns a null message or extra into the text "null" instead of
        // throwing.
        Log.d(TAG, "onMessage " + message + " " + platformExtra);
    }

    @Override
    public void onNotificationArrived(Context context, PushNotification notification) {
        // Only the notification's title is logged, both here and in the click callback.
        Log.d(TAG, "onNotificationArrived " + notification.title);
    }

    @Override
    public void onNotificationClicked(Context context, PushNotification notification) {
        Log.d(TAG, "onNotificationClicked " + notification.title);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        Log.d(TAG, "onPushStatus " + status.code);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        // Logs the push id reported by the registration status.
        Log.d(TAG, "onRegisterStatus " + status.pushId);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        // Logs the unregister outcome flag.
        Log.d(TAG, "onUnRegisterStatus " + status.unRegisterSuccess);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        Log.d(TAG, "onSubAliasStatus " + status.code);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        Log.d(TAG, "onSubTagsStatus " + status.code);
    }
}
