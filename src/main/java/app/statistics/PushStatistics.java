/*
 * Registers an app for push in two steps. When the MCS package is installed at a high enough
 * version, it first sends that package one register-time statistics event through a service
 * intent. Then, if push is supported, it stores the key, secret, application context and callback
 * on the shared push service and sends it the register command. A null context or unsupported push
 * reports code -2 to the callback, and the null check comes first.
 */
package app.statistics;

import app.push.util.PushUtils;

import app.message.PushCallback;

import push.service.PushService;
import push.service.PushServiceHolder;

import push.message.PushRegisterEvent;

import android.content.Context;
import android.content.Intent;
import app.push.util.SdkHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class PushStatistics {

    public static void register(Context context, String appKey, String appSecret, PushCallback callback) {
        PushService pushService = PushServiceHolder.INSTANCE;
        if (context == null) {
            callback.onRegister(-2, null);
            return;
        }
        String packageName = context.getPackageName();
        PushRegisterEvent pushRegisterEvent = new PushRegisterEvent();
        pushRegisterEvent.eventTime = System.currentTimeMillis();
        pushRegisterEvent.appPackage = packageName;
        LinkedList events = new LinkedList();
        events.add(pushRegisterEvent);
        // pendingEvents holds the single event built above, and its size is sent as the count.
        LinkedList pendingEvents = new LinkedList();
        pendingEvents.addAll(events);
        String mcsPackage = pushService.getMcsPackageName();
        // Statistics go to the MCS package only from version 1017 on.
        PushUtils.logDebug("isSupportStatisticByMcs:" + (SdkHelpers.isPackageInstalled(context, mcsPackage) && SdkHelpers.getVersionCode(context, mcsPackage) >= 1017) + ",list size:" + pendingEvents.size());
        if (pendingEvents.size() > 0) {
            String targetPackage = pushService.getMcsPackageName();
            if (SdkHelpers.isPackageInstalled(context, targetPackage) && SdkHelpers.getVersionCode(context, targetPackage) >= 1017) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(pushService.getMcsAction());
                    intent.setPackage(pushService.getMcsPackageName());
                    intent.putExtra("appPackage", context.getPackageName());
                    intent.putExtra("type", 12291);
                    intent.putExtra("count", pendingEvents.size());
                    // Each event goes as a JSON string in the "list" extra.
                    ArrayList<String> messages = new ArrayList<>();
                    Iterator it = pendingEvents.iterator();
                    while (it.hasNext()) {
                        messages.add(((PushRegisterEvent) it.next()).toJson());
                    }
                    intent.putStringArrayListExtra("list", messages);
                    context.startService(intent);
                } catch (Exception e) {
                    PushUtils.logError("statisticMessage--Exception" + e.getMessage());
                }
            }
        }
        if (!pushService.isSupportPush()) {
            callback.onRegister(-2, null);
            return;
        }
        pushService.appKey = appKey;
        pushService.appSecret = appSecret;
        pushService.context = context.getApplicationContext();
        pushService.callback = callback;
        // The callback is stored before the command is sent, so the service holds it when the
        // command runs.
        pushService.sendCommand(12289);
    }
}
