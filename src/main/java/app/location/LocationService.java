/*
 * Shares one location client across independent users. Each acquire records a usage type, and only
 * the first one builds the client, sets up continuous high-accuracy updates, ensures the
 * low-importance location channel exists and starts background location with an ongoing
 * notification. Updates go to LocationBroadcaster, which forwards them to the static listeners
 * list. release removes one recorded usage and tears the client down only once none remain. All
 * state is static, so every caller sees the same client, usage list and listener list, and each
 * acquire needs a matching release of the same type.
 */
package app.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.xueshijie.skiing.R;

import app.core.AppContext;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

import app.compat.NotificationChannelHelper;
import app.compat.NotificationBuilderApi20;
import app.compat.NotificationBuilderHelper;
import app.compat.NotificationBuilderApi23;
import app.compat.NotificationGroupHelper;
import app.compat.NotificationBuilderApi26;
import app.compat.NotificationBuilderApi29;
import app.compat.NotificationManagerApi26;
import app.compat.NotificationManagerHelper;

public abstract class LocationService {
    /**
     * Assigned only at the end of acquire, after the notification is built and handed over, and
     * reset to null by release. Null means no client is stored.
     */
    public static AMapLocationClient client = null;
    /**
     * Holds one entry per outstanding acquire, duplicates included, so its size acts as a
     * reference count.
     */
    public static final ArrayList<UsageType> pendingUsages = new ArrayList<>();
    /**
     * Callbacks that receive each converted location map; LocationBroadcaster reads this list on
     * every update.
     */
    public static final ArrayList<Function1> listeners = new ArrayList<>();

    /**
     * Example: acquire(SKIING) then acquire(SIGNAL) leaves two entries and starts the client once,
     * because the second call returns at the size check.
     */
    public static void acquire(final UsageType usageType) {
        pendingUsages.add(0, usageType);
        // the client is only started for the first user
        if (pendingUsages.size() > 1) {
            return;
        }
        // Also returns when a client is already stored, so one usage never starts a second client.
        if (client != null) {
            return;
        }

        // The SDK's privacy show and agree flags are set to true before the client is constructed.
        AMapLocationClient.updatePrivacyShow(AppContext.getAppContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AppContext.getAppContext(), true);

        final AMapLocationClient client;
        // The constructor declares a checked exception, which is rethrown unchecked. On failure,
        // the usage added above stays in pendingUsages and client stays null, so later acquires
        // return at the size check until releases empty the list.
        try {
            client = new AMapLocationClient(AppContext.getAppContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Each update goes to a LocationBroadcaster, which converts it and fans it out to
        // listeners.
        client.setLocationListener(new LocationBroadcaster());
        final AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Requests continuous high-accuracy updates every 1000 ms with no address lookup, and 2000
        // ms limits for the first GPS fix and network requests.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(false);
        locationOption.setNeedAddress(false);
        locationOption.setInterval(1000L);
        locationOption.setGpsFirstTimeout(2000L);
        locationOption.setHttpTimeOut(2000L);
        client.setLocationOption(locationOption);
        client.stopLocation();
        client.startLocation();

        final Context context = AppContext.getAppContext();
        final NotificationManagerHelper managerHelper = new NotificationManagerHelper(context);
        // The channel is created only when the manager has none with this id, so repeated starts
        // do not rebuild it.
        if (NotificationManagerApi26.getNotificationChannel(managerHelper.manager, "the.app.location") == null) {
            final Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            final AudioAttributes audioAttributesDefault = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            final Context channelContext = AppContext.getAppContext();
            final NotificationManagerHelper channelManagerHelper = new NotificationManagerHelper(channelContext);

            // Uses low importance with no badge, lights or vibration, and sets the sound to the
            // default notification sound with default audio attributes.
            final NotificationChannel notificationChannel = NotificationChannelHelper.createChannel("the.app.location", "定位通知", NotificationManager.IMPORTANCE_LOW);
            NotificationChannelHelper.setDescription(notificationChannel, "记录滑行时使用定位");
            NotificationChannelHelper.setGroup(notificationChannel, null);
            NotificationChannelHelper.setShowBadge(notificationChannel, false);
            NotificationChannelHelper.setSound(notificationChannel, soundUri, audioAttributesDefault);
            NotificationChannelHelper.enableLights(notificationChannel, false);
            NotificationChannelHelper.setLightColor(notificationChannel, 0);
            NotificationChannelHelper.setVibrationPattern(notificationChannel, null);
            NotificationChannelHelper.enableVibration(notificationChannel, false);
            NotificationManagerApi26.createNotificationChannel(channelManagerHelper.manager, notificationChannel);

        }

        // foreground notification that keeps location running in the background
        String channelId = "the.app.location";
        Context notificationContext = AppContext.getAppContext();
        ArrayList<String> actions = new ArrayList<>();
        ArrayList<Notification.Action> extenderActions = new ArrayList<>();
        ArrayList<Bundle> invisibleExtenderActions = new ArrayList<>();
        ArrayList<String> people = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        // Title and text are capped at 5120 characters; both constants here are far shorter and
        // pass unchanged.
        CharSequence contentTitle = "冰峰";
        if (contentTitle != null && contentTitle.length() > 5120) {
            contentTitle = contentTitle.subSequence(0, 5120);
        }
        CharSequence contentText = "冰峰正在使用定位";
        if (contentText != null && contentText.length() > 5120) {
            contentText = contentText.subSequence(0, 5120);
        }
        notification.icon = R.mipmap.ic_notification;
        // The builder chain below reads these flags, so setting ongoing and clearing auto-cancel
        // makes the notification ongoing and not auto-cancelled.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.when = System.currentTimeMillis();
        notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        Bundle bundle = new Bundle();
        // The builder is tied to the location channel. The chain copies the notification fields
        // set above, mostly defaults, into it.
        Notification.Builder builder = NotificationBuilderApi26.createBuilder(notificationContext, channelId);
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(null).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(0).setProgress(0, 0, false);
        NotificationBuilderApi23.setLargeIcon(builder, null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);

        Iterator actionIterator = actions.iterator();
        if (actionIterator.hasNext()) {
            actionIterator.next().getClass();
            throw new ClassCastException();
        }
        builder.setShowWhen(true);
        NotificationBuilderApi20.setLocalOnly(builder, false);
        NotificationBuilderApi20.setGroup(builder, null);
        NotificationBuilderApi20.setSortKey(builder, null);
        NotificationBuilderApi20.setGroupSummary(builder, false);
        NotificationBuilderHelper.setCategory(builder, null);
        NotificationBuilderHelper.setColor(builder, 0);
        NotificationBuilderHelper.setVisibility(builder, 0);
        NotificationBuilderHelper.setPublicVersion(builder, null);
        NotificationBuilderHelper.setSound(builder, notification.sound, notification.audioAttributes);
        if (!people.isEmpty()) {
            for (final String person : people) {
                NotificationBuilderHelper.addPerson(builder, person);
            }
        }


        Bundle notificationExtras = null;
        if (invisibleExtenderActions.size() > 0) {
            notificationExtras = new Bundle();
            Bundle carExtender = notificationExtras.getBundle("android.car.EXTENSIONS");
            if (carExtender == null) {
                carExtender = new Bundle();
            }
            Bundle wearExtender = new Bundle(carExtender);
            Bundle actionExtrasMap = new Bundle();
            if (invisibleExtenderActions.size() > 0) {
                Integer.toString(0);
                if (invisibleExtenderActions.get(0) == null) {
                    new Bundle();
                    throw null;
                }
                throw new ClassCastException();
            }
            carExtender.putBundle("invisible_actions", actionExtrasMap);
            wearExtender.putBundle("invisible_actions", actionExtrasMap);
            notificationExtras.putBundle("android.car.EXTENSIONS", carExtender);
            bundle.putBundle("android.car.EXTENSIONS", wearExtender);
        }

        builder.setExtras(notificationExtras);
        NotificationGroupHelper.setRemoteInputHistory(builder, null);
        NotificationBuilderApi26.setBadgeIconType(builder, 0);
        NotificationBuilderApi26.setSettingsText(builder, null);
        NotificationBuilderApi26.setShortcutId(builder, null);
        NotificationBuilderApi26.setTimeoutAfter(builder, 0L);
        NotificationBuilderApi26.setGroupAlertBehavior(builder, 0);

        // The channel id is a non-empty constant, so this always runs and clears per-notification
        // sound, defaults, lights and vibration on the builder.
        if (!TextUtils.isEmpty("the.app.location")) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }

        Iterator extenderIterator = extenderActions.iterator();
        if (extenderIterator.hasNext()) {
            extenderIterator.next().getClass();
            throw new ClassCastException();
        }
        // These two calls are made only on Android 10 (API 29) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationBuilderApi29.setAllowSystemGeneratedContextualActions(builder, true);
            NotificationBuilderApi29.setBubbleMetadata(builder, null);
        }
        Notification builtNotification = builder.build();

        // The static field is set only after this call, so an exception anywhere above leaves
        // client null.
        client.enableBackgroundLocation(10081, builtNotification);
        LocationService.client = client;
    }

    /**
     * Removes the first equal entry and tears down the client only when no entries remain.
     * Example: after acquire(SKIING) twice, the first release(SKIING) leaves one entry and
     * returns, and the second stops and destroys the client. Releasing a type that was never
     * acquired removes nothing, but if the list is then empty the client is still torn down.
     */
    public static void release(final UsageType usageType) {
        final ArrayList list = pendingUsages;
        list.remove(usageType);
        final int n = list.size();
        if (n > 0) {
            return;
        }
        // Stop comes before destroy, each with its own null check, so a release with no stored
        // client only resets the field.
        final AMapLocationClient client = LocationService.client;
        if (client != null) {
            client.stopLocation();
        }
        final AMapLocationClient client2 = LocationService.client;
        if (client2 != null) {
            client2.onDestroy();
        }
        LocationService.client = null;
    }
}
