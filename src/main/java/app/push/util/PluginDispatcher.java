/*
 * Bundles many unrelated roles in one class: the constructor used sets kind and puts role-specific
 * objects into the untyped primary and secondary fields, and the matching methods cast them back.
 * The roles are a process-wide singleton with a synchronized list of named counters and string
 * values in shared preferences, a permission method-call handler, adapters that turn request
 * success, failure and exceptions into result messages, a key-event forwarder, a channel reply
 * encoder, a flow collector, media codec, caption-track and extractor factories, and RTSP response
 * handlers that advance a client's state. Of the shown methods only emit branches on kind; the
 * others assume the right constructor was used and will normally fail at a cast or null
 * dereference on an instance built for another role. The RTSP play handler accepts only client
 * states 1 and 2, which the transport handler and an earlier play set, and it reads the range and
 * URI list of a second instance built with the range constructor.
 */
package app.push.util;

import app.bridge.PluginHandler;
import app.bridge.ChannelBridge;
import bridge.TaskWrapper;
import app.bridge.ChannelHandler;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableList;
import com.netease.nimlib.sdk.RequestCallback;
import rtsp.RtspSessionHeader;
import com.xiaomi.push.service.p0_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The types of primary and secondary are decided only by the constructor, so any new method must
 * cast them to exactly the types that constructor stored.
 */
public final class PluginDispatcher implements RequestCallback, messaging.MethodCallHandler, delegate.DelegateProvider, kotlinx.coroutines.flow.FlowCollector, plugin.Hook, mediacodec.Factory, channel.EventHandler, messaging.MessageReply {

    /**
     * Volatile so the unsynchronized first check in getInstance never sees a partly built
     * dispatcher.
     */
    public static volatile PluginDispatcher instance;
    public static registry.Registry sharedHelper;
    // Selects which of the merged behaviours this instance serves.
    public int kind;
    /**
     * Holds the main collaborator of the active role, for example the application context, the key
     * channel, the RTSP range or the codec thread supplier.
     */
    public Object primary;
    /**
     * Holds the second collaborator of the active role, for example the counter list, the
     * permission request state, the caption output array or the RTSP client.
     */
    public Object secondary;
    public Object delegate;

    /**
     * The byte argument only picks this overload and is ignored. It leaves both fields null so
     * that getInstance can fill them.
     */
    public PluginDispatcher(byte b, int i) {
        this.kind = i;
    }

    /**
     * Stores the first argument in primary and the last in secondary.
     */
    public PluginDispatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The boolean only picks this overload. The argument order is reversed against the
     * three-argument form, so the first argument goes to secondary and the third to primary.
     */
    public PluginDispatcher(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Keeps only the context and the permission request state that onMethodCall reads back. The
     * service and config arguments are not stored.
     */
    public PluginDispatcher(Context context, p0_2 service, permission.RequestState requestState, bridge.Config config) {
        this.kind = 3;
        this.primary = context;
        this.secondary = requestState;
    }

    /**
     * Gives the target a TaskWrapper built around this dispatcher as its delegate, so the target
     * can call back into this instance as soon as construction ends.
     */
    public PluginDispatcher(registry.Source source, events.Target target) {
        this.kind = 15;
        this.primary = source;
        this.secondary = target;
        target.delegate = new TaskWrapper(this, 17);
    }

    /**
     * handleKeyEvent uses the CharMapper to turn each event's Unicode value into the Character it
     * sends.
     */
    public PluginDispatcher(keyevent.KeyChannel keyChannel) {
        this.kind = 8;
        this.secondary = new text.CharMapper(1, false);
        this.primary = keyChannel;
    }

    /**
     * The output array has one slot per caption format in the list, and setupCaptionTracks fills
     * the slots in the same order. An empty list gives a zero-length array, and setup then does
     * nothing.
     */
    public PluginDispatcher(List list) {
        this.kind = 9;
        this.primary = list;
        this.secondary = new extractor.Output[list.size()];
    }

    /**
     * Copies the list so later changes to the caller's list cannot reach it. handlePlay reads this
     * range and list from another dispatcher.
     */
    public PluginDispatcher(rtsp.Range range, ImmutableList immutableList) {
        this.kind = 12;
        this.primary = range;
        this.secondary = ImmutableList.copyOf(immutableList);
    }

    /**
     * Builds two suppliers from the same argument but with selectors 2 and 3. createCodec takes
     * the codec's HandlerThread from primary and, where an AsyncCallback is used, the callback's
     * HandlerThread from secondary.
     */
    public PluginDispatcher(int i) {
        this.kind = 10;
        com.google.common.util.concurrent.p_2 codecThreadSupplier = new com.google.common.util.concurrent.p_2(i, 2);
        com.google.common.util.concurrent.p_2 queueThreadSupplier = new com.google.common.util.concurrent.p_2(i, 3);
        this.primary = codecThreadSupplier;
        this.secondary = queueThreadSupplier;
    }

    /**
     * Uses a default DelegateFactory(1). The chained constructor already sets kind to 5, so the
     * second assignment changes nothing.
     */
    public PluginDispatcher(Context context) {
        this(context, new options.DelegateFactory(1));
        this.kind = 5;
    }

    /**
     * Stores the application context rather than the given one, so a dispatcher built from an
     * Activity does not keep that Activity alive.
     */
    public PluginDispatcher(Context context, options.DelegateFactory delegateFactory) {
        this.kind = 5;
        this.primary = context.getApplicationContext();
        this.secondary = delegateFactory;
    }

    /**
     * Pairs the given CryptoInfo with a fresh Pattern whose two block counts are both 0.
     */
    public PluginDispatcher(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 6;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Creates the platform views method channel on the given messenger and installs a
     * ChannelHandler around this dispatcher. Incoming calls on that channel are then routed back
     * here, and the channel itself is kept in primary.
     */
    public PluginDispatcher(messaging.BinaryMessenger binaryMessenger) {
        this.kind = 13;
        ChannelHandler channelHandler = new ChannelHandler(this, 16);
        messaging.MethodChannel platformViewsChannel = new messaging.MethodChannel(binaryMessenger, "flutter/platform_views", messaging.CodecHolder.INSTANCE, null);
        this.primary = platformViewsChannel;
        platformViewsChannel.setMethodCallHandler(channelHandler);
    }

    /**
     * secondary holds the RTSP client whose state the handle* methods and resumePlayback update.
     * primary holds a handler created with a null callback.
     */
    public PluginDispatcher(rtsp.RtspClient rtspClient) {
        this.kind = 11;
        this.secondary = rtspClient;
        this.primary = util.Platform.createHandler(null);
    }

    /**
     * The flag starts false and is set only when the loader throws ClassNotFoundException. After
     * that, createExtractor stops trying to load.
     */
    public PluginDispatcher(extractor.Loader loader) {
        this.kind = 1;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Lazily creates the singleton with double-checked locking. Only the first caller's context is
     * used, and later callers get the same instance whatever context they pass.
     */
    public static PluginDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginDispatcher.class) {
                if (instance == null) {
                    PluginDispatcher dispatcher = new PluginDispatcher((byte) 0, 0);
                    // Every counter method synchronizes on this list, so the list object must
                    // never be replaced after creation.
                    dispatcher.secondary = new ArrayList();
                    // Falls back to the given context when getApplicationContext returns null, so
                    // primary is never left null.
                    if ((dispatcher.primary = context.getApplicationContext()) == null) {
                        dispatcher.primary = context;
                    }
                    instance = dispatcher;
                }
            }
        }
        return instance;
    }

    /**
     * Forwards only ACTION_DOWN (0) and ACTION_UP (1). Any other action, such as ACTION_MULTIPLE,
     * is answered false at once and nothing is sent on the channel.
     */
    @Override
    public void handleKeyEvent(KeyEvent keyEvent, media.Reply reply) {
        boolean isKeyUp;
        int action = keyEvent.getAction();
        if (action == 0 || action == 1) {
            Character character = ((text.CharMapper) this.secondary).map(keyEvent.getUnicodeChar());
            if (action == 0) {
                isKeyUp = false;
            } else {
                isKeyUp = true;
            }
            com.netease.nimlib.session.b.i_2 replyWrapper = new com.netease.nimlib.session.b.i_2(reply, 7);
            keyevent.KeyChannel keyChannel = (keyevent.KeyChannel) this.primary;
            HashMap hashMap = new HashMap();
            hashMap.put("type", isKeyUp ? "keyup" : "keydown");
            hashMap.put("keymap", "android");
            hashMap.put("flags", Integer.valueOf(keyEvent.getFlags()));
            // getUnicodeChar(0) ignores modifier keys while getUnicodeChar() applies the event's
            // meta state. For example, Shift+A gives plainCodePoint 97 but codePoint 65.
            hashMap.put("plainCodePoint", Integer.valueOf(keyEvent.getUnicodeChar(0)));
            hashMap.put("codePoint", Integer.valueOf(keyEvent.getUnicodeChar()));
            hashMap.put("keyCode", Integer.valueOf(keyEvent.getKeyCode()));
            hashMap.put("scanCode", Integer.valueOf(keyEvent.getScanCode()));
            hashMap.put("metaState", Integer.valueOf(keyEvent.getMetaState()));
            hashMap.put("character", character.toString());
            hashMap.put("source", Integer.valueOf(keyEvent.getSource()));
            hashMap.put("deviceId", Integer.valueOf(keyEvent.getDeviceId()));
            hashMap.put("repeatCount", Integer.valueOf(keyEvent.getRepeatCount()));
            com.netease.nimlib.session.b.i_2 channelReply = new com.netease.nimlib.session.b.i_2(replyWrapper, 11);
            // Sends asynchronously. The caller's reply is completed only from inside the two
            // wrappers built above, not by this method.
            keyChannel.channel.send(hashMap, channelReply);
            return;
        }
        reply.complete(false);
    }

    @Override
    public delegate.Delegate createDelegate() {
        delegate.Delegate wrapped = ((options.DelegateFactory) this.secondary).create();
        return new delegate.DelegateImpl((Context) this.primary, wrapped);
    }

    @Override
    public void deliverResult(ArrayList arrayList) {
        ArrayList arrayList2 = (ArrayList) this.secondary;
        arrayList2.add(0, arrayList);
        ((PluginDispatcher) this.primary).sendMessage(arrayList2);
    }

    @Override
    public void sendMessage(Object obj) {
        messaging.BinaryMessenger.BinaryReply sink = (messaging.BinaryMessenger.BinaryReply) this.primary;
        ByteBuffer buffer = ((messaging.MessageEnvelope) ((ChannelMessageSender) ((ChannelBridge) this.secondary).delegate).codec).encode(obj);
        sink.reply(buffer);
    }

    @Override
    public void sendError(RuntimeException runtimeException) {
        ArrayList error = PushUtils.wrapError(runtimeException);
        ((PluginDispatcher) this.primary).sendMessage(error);
    }

    /**
     * Looks the name up with a probe entry that has only its name set, and finds the stored entry
     * through CountEntry.equals. Returns 0 when no stored entry matches.
     */
    public int getCount(String str) {
        synchronized (((ArrayList) this.secondary)) {
            CountEntry countEntry = new CountEntry();
            countEntry.name = str;
            if (((ArrayList) this.secondary).contains(countEntry)) {
                Iterator it = ((ArrayList) this.secondary).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return 0;
                    }
                    CountEntry countEntry2 = (CountEntry) it.next();
                    if (countEntry2.equals(countEntry)) {
                        return countEntry2.count;
                    }
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Reads from the private (mode 0) "mipush_extra" preferences under the key PrefKeys.keyFor
     * gives for the index. A missing key returns "". This method locks the dispatcher itself, not
     * the counter list.
     */
    public synchronized String getStoredString(int i) {
        return ((Context) this.primary).getSharedPreferences("mipush_extra", 0).getString(prefs.PrefKeys.keyFor(i), "");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getStoredString sees the new value even before the write finishes.
     */
    public synchronized void putStoredString(int i, String str) {
        ((Context) this.primary).getSharedPreferences("mipush_extra", 0).edit().putString(prefs.PrefKeys.keyFor(i), str).apply();
    }

    /**
     * Adding a name that already exists replaces it with a fresh entry whose count is 0 and moves
     * it to the end of the list, so re-adding resets a counter.
     */
    public void addEntry(String str) {
        synchronized (((ArrayList) this.secondary)) {
            CountEntry countEntry = new CountEntry();
            countEntry.count = 0;
            countEntry.name = str;
            if (((ArrayList) this.secondary).contains(countEntry)) {
                ((ArrayList) this.secondary).remove(countEntry);
            }
            ((ArrayList) this.secondary).add(countEntry);
        }
    }

    /**
     * Matches through CountEntry.equals on a name-only probe, like the other counter methods.
     */
    public boolean containsEntry(String str) {
        synchronized (((ArrayList) this.secondary)) {
            CountEntry countEntry = new CountEntry();
            countEntry.name = str;
            if (((ArrayList) this.secondary).contains(countEntry)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public Object emit(Object flowValue, kotlin.coroutines.Continuation continuation) {
        int i = this.kind;
        boolean suspended = true;
        switch (i) {
            case 7:
                // Kind 7 wraps the value, an empty reference holder and the filter in a
                // FlowTransformer and runs it through the bridge in primary.
                kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef();
                flow.FlowTransformer transformer = new flow.FlowTransformer(holder, flowValue, (filters.Filter) this.secondary);
                Object invokeSuspend = ((ChannelBridge) this.primary).invokeSuspend(transformer, continuation);
                if (invokeSuspend != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    suspended = false;
                }
                if (!suspended) {
                    return kotlin.Unit.INSTANCE;
                }
                return invokeSuspend;
            default:
                // Every other kind wraps the value with the transform in a Mapper (mode 3) and
                // emits it into the collector held in primary.
                Object collected = ((kotlinx.coroutines.flow.FlowCollector) this.primary).emit(new mappers.Mapper(flowValue, (transforms.Transform) this.secondary, 3), continuation);
                if (collected != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    suspended = false;
                }
                if (!suspended) {
                    return kotlin.Unit.INSTANCE;
                }
                return collected;
        }
    }

    /**
     * If the name is found, the stored entry is the one incremented. If not, the probe entry
     * itself is incremented and stored. Either way the entry is removed and appended, so the most
     * recently counted name is last. For example, [a:2, b:0] after incrementCount("a") becomes
     * [b:0, a:3].
     */
    public void incrementCount(String str) {
        synchronized (((ArrayList) this.secondary)) {
            CountEntry countEntry = new CountEntry();
            countEntry.name = str;
            if (((ArrayList) this.secondary).contains(countEntry)) {
                Iterator it = ((ArrayList) this.secondary).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CountEntry countEntry2 = (CountEntry) it.next();
                    if (countEntry.equals(countEntry2)) {
                        countEntry = countEntry2;
                        break;
                    }
                }
            }
            countEntry.count++;
            ((ArrayList) this.secondary).remove(countEntry);
            ((ArrayList) this.secondary).add(countEntry);
        }
    }

    @Override
    public void onException(Throwable th) {
        chatroom.ResultMessage message;
        if (th != null) {
            message = new chatroom.ResultMessage(-1, null, th.getMessage(), null, 10);
        } else {
            message = new chatroom.ResultMessage(-1, null, null, null, 10);
        }
        ((app.plugin.util.ResultCallback) this.primary).onResult(message);
    }

    @Override
    public void onFailed(int i) {
        ((app.plugin.util.ResultCallback) this.primary).onResult(new chatroom.ResultMessage(i, null, null, null, 14));
    }

    @Override
    public void onMethodCall(channel.MethodCall methodCall, chatroom.MethodResult result) {
        boolean noCallHandler;
        boolean opened;
        Context context = (Context) this.primary;
        permission.RequestState state = (permission.RequestState) this.secondary;
        String str = methodCall.method;
        // Throws a NullPointerException at once if the call has no method name, before any branch
        // runs.
        str.getClass();
        Object obj = methodCall.arguments;
        // Status 2 is the answer whenever the checked service cannot apply on this device.
        Integer statusNotApplicable = Integer.valueOf(2);
        if (str.equals("checkServiceStatus")) {
            int parseInt = Integer.parseInt(obj.toString());
            if (context == null) {
                Log.d("permissions_handler", "Context cannot be null.");
                result.error("PermissionHandler.ServiceManager", "Android context cannot be null.", null);
                return;
            }
            boolean enabled = true;
            // Values 3, 4 and 5 all check whether location is enabled, 21 checks the Bluetooth
            // adapter, 8 checks telephony, and 16 always answers 1. Any other value answers 2.
            if (parseInt != 3 && parseInt != 4 && parseInt != 5) {
                if (parseInt == 21) {
                    if (!((BluetoothManager) context.getSystemService("bluetooth")).getAdapter().isEnabled()) {
                        enabled = false;
                    }
                } else if (parseInt == 8) {
                    // For value 8, the answer is 2 when the device has no telephony feature, no
                    // TelephonyManager or a phone type of 0 (PHONE_TYPE_NONE), or when no activity
                    // handles the CALL action.
                    PackageManager packageManager = context.getPackageManager();
                    if (!packageManager.hasSystemFeature("android.hardware.telephony")) {
                        result.success(statusNotApplicable);
                        return;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    if (telephonyManager == null || telephonyManager.getPhoneType() == 0) {
                        result.success(statusNotApplicable);
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.CALL");
                    // The intent is never started. It is only resolved to learn whether any
                    // activity can place calls.
                    intent.setData(Uri.parse("tel:123123"));
                    // From API 33 the flags-object overload of queryIntentActivities is used, and
                    // the int overload on older versions.
                    if (Build.VERSION.SDK_INT >= 33) {
                        noCallHandler = packageManager.queryIntentActivities(intent, flags.ResolveFlags.create()).isEmpty();
                    } else {
                        noCallHandler = packageManager.queryIntentActivities(intent, 0).isEmpty();
                    }
                    if (noCallHandler) {
                        result.success(statusNotApplicable);
                        return;
                    } else if (telephonyManager.getSimState() == 5) {
                        result.success(Integer.valueOf(1));
                        return;
                    } else {
                        enabled = false;
                    }
                } else if (parseInt == 16) {
                    result.success(Integer.valueOf(1));
                    return;
                } else {
                    result.success(statusNotApplicable);
                    return;
                }
            } else {
                // Asks the system whether location is enabled; a missing LocationManager counts as
                // disabled.
                LocationManager locationManager = (LocationManager) context.getSystemService(LocationManager.class);
                if (locationManager == null) {
                    enabled = false;
                } else {
                    enabled = locationManager.isLocationEnabled();
                }
            }
            // Maps the final enabled flag to 1 for enabled and 0 for disabled.
            result.success(Integer.valueOf(enabled ? 1 : 0));
        } else if (str.equals("checkPermissionStatus")) {
            result.success(state.getPermissionStatus(Integer.parseInt(obj.toString())));
        } else if (str.equals("shouldShowRequestPermissionRationale")) {
            int parseInt2 = Integer.parseInt(obj.toString());
            // The rationale check needs a live Activity, so the call fails with an error when the
            // request state has none.
            android.app.Activity activity = state.activity;
            if (activity == null) {
                Log.d("permissions_handler", "Unable to detect current Activity.");
                result.error("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.", null);
                return;
            }
            List<String> permissions = manifest.DisplayUtils.getManifestPermissions(activity, parseInt2);
            // A null list means the value has no Android permission and an empty list means none
            // is declared in the manifest. Both answer false.
            if (permissions == null) {
                Log.d("permissions_handler", "No android specific permissions needed for: " + parseInt2);
                result.success(Boolean.FALSE);
                return;
            } else if (permissions.isEmpty()) {
                Log.d("permissions_handler", "No permissions found in manifest for: " + parseInt2 + " no need to show request rationale");
                result.success(Boolean.FALSE);
                return;
            } else {
                // Only the first permission name is checked, even when the value maps to several
                // names.
                result.success(Boolean.valueOf(PushUtils.shouldShowRequestPermissionRationale((android.app.Activity) state.activity, permissions.get(0))));
            }
        } else if (str.equals("requestPermissions")) {
            List list = (List) obj;
            permission.Callback callback = new permission.Callback(result);
            // Only one request may run at a time: a non-zero pending count rejects the new call
            // with an error and leaves the running request alone.
            if (state.pendingCount > 0) {
                result.error("PermissionHandler.PermissionManager", "A request for permissions is already running, please wait for it to finish before doing another request (note that you can request multiple permissions at the same time).", null);
                return;
            }
            android.app.Activity currentActivity = state.activity;
            if (currentActivity == null) {
                Log.d("permissions_handler", "Unable to detect current Activity.");
                result.error("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.", null);
                return;
            }
            // Resets the shared request state for this call. The callback, result map and pending
            // count are later read by whoever completes the request.
            state.callback = callback;
            state.results = new HashMap();
            state.pendingCount = 0;
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                // A permission that already has status 1 is recorded as 1 and is never asked for
                // again. An earlier entry for the same value is not overwritten.
                if (state.getPermissionStatus(num.intValue()) == 1) {
                    if (!state.results.containsKey(num)) {
                        state.results.put(num, 1);
                    }
                } else {
                    List<String> names = manifest.DisplayUtils.getManifestPermissions(currentActivity, num.intValue());
                    if (names != null && !names.isEmpty()) {
                        int i = Build.VERSION.SDK_INT;
                        // Some values open a system settings screen with request codes 209 to 214
                        // instead of the runtime dialog, and these add nothing to pendingCount.
                        // Values 22 and 34 only do this from API 30 and 31 respectively.
                        if (num.intValue() == 16) {
                            state.launchSettings(209, "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        } else if (i >= 30 && num.intValue() == 22) {
                            state.launchSettings(210, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        } else if (num.intValue() == 23) {
                            state.launchSettings(211, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        } else if (num.intValue() == 24) {
                            state.launchSettings(212, "android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                        } else if (num.intValue() == 27) {
                            state.launchSettings(213, "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        } else if (i >= 31 && num.intValue() == 34) {
                            state.launchSettings(214, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        } else if (num.intValue() != 37 && num.intValue() != 0) {
                            arrayList.addAll(names);
                            state.pendingCount = state.pendingCount + names.size();
                        } else if (state.canRequestCalendar()) {
                            arrayList.add("android.permission.WRITE_CALENDAR");
                            arrayList.add("android.permission.READ_CALENDAR");
                            state.pendingCount += 2;
                        } else {
                            state.results.put(num, 0);
                        }
                    } else if (!state.results.containsKey(num)) {
                        state.results.put(num, 0);
                        if (num.intValue() != 22 || Build.VERSION.SDK_INT >= 30) {
                            state.results.put(num, 0);
                        } else {
                            state.results.put(num, 2);
                        }
                    }
                }
            }
            // All collected names go out in one runtime request with request code 24, so the user
            // sees a single combined prompt.
            if (arrayList.size() > 0) {
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                PushUtils.requestPermissionsCompat(state.activity, strArr, 24);
            }
            permission.Callback pendingCallback = state.callback;
            // When nothing is pending, the result map is returned at once. For example, a list
            // whose only value is already granted answers {value: 1} right away.
            if (pendingCallback != null && state.pendingCount == 0) {
                pendingCallback.target.success(state.results);
            }
        } else if (str.equals("openAppSettings")) {
            if (context == null) {
                Log.d("permissions_handler", "Context cannot be null.");
                result.error("PermissionHandler.AppSettingsManager", "Android context cannot be null.", null);
                return;
            }
            try {
                Intent i2 = new Intent();
                i2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                i2.addCategory("android.intent.category.DEFAULT");
                i2.setData(Uri.parse("package:" + context.getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a Context
                // that may not be an Activity. The other two flags keep the settings screen out of
                // the back stack and the recents list.
                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                i2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(i2);
                opened = true;
            } catch (Exception e) {
                opened = false;
            }
            if (opened) {
                result.success(Boolean.TRUE);
            } else {
                result.success(Boolean.FALSE);
            }
        } else {
            // Any unrecognised method name is answered as not implemented, so the caller gets no
            // result value.
            result.notImplemented();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        chatroom.ResultMessage message;
        kotlin.jvm.functions.Function1 mapper = (kotlin.jvm.functions.Function1) this.secondary;
        if (mapper == null || (message = (chatroom.ResultMessage) mapper.invoke(obj)) == null) {
            message = new chatroom.ResultMessage(0, obj, null, null, 12);
        }
        ((app.plugin.util.ResultCallback) this.primary).onResult(message);
    }

    /**
     * Removes the first entry whose CountEntry.equals matches the name-only probe. An unknown name
     * changes nothing.
     */
    public void removeEntry(String str) {
        synchronized (((ArrayList) this.secondary)) {
            CountEntry countEntry = new CountEntry();
            countEntry.name = str;
            if (((ArrayList) this.secondary).contains(countEntry)) {
                ((ArrayList) this.secondary).remove(countEntry);
            }
        }
    }

    @Override
    public mediacodec.Codec createCodec(mediacodec.CreateRequest createRequest) throws IOException {
        mediacodec.BufferQueue bufferQueue;
        String str = createRequest.codecInfo.name;
        MediaCodec mediaCodec = null;
        mediacodec.Codec codec = null;
        try {
            Trace.beginSection("createCodec:" + str);
            mediaCodec = MediaCodec.createByCodecName(str);
            int i = 0;
            if (util.Platform.sdkInt < 34 || !(util.Platform.sdkInt >= 35 || media.MimeTypes.isVideo(createRequest.format.sampleMimeType))) {
                i = 0;
                bufferQueue = new mediacodec.AsyncCallback(mediaCodec, (HandlerThread) ((com.google.common.util.concurrent.p_2) this.secondary).get());
            } else {
                bufferQueue = new TaskWrapper(mediaCodec, 13);
                i = 4;
            }
            codec = new mediacodec.Codec(mediaCodec, (HandlerThread) ((com.google.common.util.concurrent.p_2) this.primary).get(), bufferQueue);
            Trace.endSection();
            mediacodec.Codec.configure(codec, createRequest.mediaFormat, createRequest.surface, createRequest.crypto, i);
            return codec;
        } catch (Exception e) {
            if (codec == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codec.release();
            }
            throw e;
        }
    }

    /**
     * Builds one caption track per stored format, in list order, and stores each output in the
     * matching array slot. Any MIME type other than CEA-608 or CEA-708 makes checkArgument throw,
     * and slots already filled stay filled.
     */
    public void setupCaptionTracks(extractor.Outputs outputs, track.IdGenerator idGenerator) {
        int i = 0;
        while (true) {
            extractor.Output[] trackOutputs = (extractor.Output[]) this.secondary;
            if (i < trackOutputs.length) {
                // A new id must be generated, and the generator checked, before trackId or
                // formatId is read. Each track therefore gets its own id.
                idGenerator.generateNewId();
                idGenerator.checkInitialized();
                extractor.Output output = outputs.track(idGenerator.trackId, 3);
                media.Format format = (media.Format) ((List) this.primary).get(i);
                String str = format.sampleMimeType;
                mediautil.Assertions.checkArgument("application/cea-608".equals(str) || "application/cea-708".equals(str), "Invalid closed caption MIME type provided: " + str);
                String str2 = format.id;
                // A format without its own id takes the generator's current formatId instead.
                if (str2 == null) {
                    idGenerator.checkInitialized();
                    str2 = (String) idGenerator.formatId;
                }
                media.FormatBuilder builder = new media.FormatBuilder();
                builder.id = str2;
                builder.sampleMimeType = media.MimeTypes.normalize(str);
                builder.selectionFlags = format.selectionFlags;
                builder.language = format.language;
                builder.accessibilityChannel = format.accessibilityChannel;
                builder.initializationData = format.initializationData;
                com.netease.nimlib.app.c_2.l(builder, output);
                trackOutputs[i] = output;
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * While the flag is clear, each call asks the loader for the constructor under the flag's
     * lock. A ClassNotFoundException sets the flag, so this call and every later call return null
     * without loading again. Any other load error becomes a RuntimeException, and a failure inside
     * the constructor becomes an IllegalStateException.
     */
    public extractor.Extractor createExtractor(Object... objArr) {
        Constructor constructor;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
        synchronized (atomicBoolean) {
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((extractor.Loader) this.primary).loadConstructor();
                } catch (ClassNotFoundException notFound) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (extractor.Extractor) constructor.newInstance(objArr);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    /**
     * Reads the session's "range" attribute, or uses Range.DEFAULT when the attribute is missing.
     * An unparsable range reports "SDP format error." and stops before any track or timing
     * changes.
     */
    public void handleSessionDescription(ChannelBridge response) {
        rtsp.Range range;
        boolean playable;
        rtsp.Range defaultRange = rtsp.Range.DEFAULT;
        String str = (String) ((rtsp.SessionDescription) response.delegate).attributes.get("range");
        rtsp.RtspClient client = (rtsp.RtspClient) this.secondary;
        if (str != null) {
            try {
                range = rtsp.Range.parse(str);
            } catch (media.MediaParseException e) {
                client.listener.reportError("SDP format error.", e);
                return;
            }
        } else {
            range = defaultRange;
        }
        Uri uri = client.uri;
        ImmutableList.Builder builder = new ImmutableList.Builder();
        for (int i = 0; i < ((rtsp.SessionDescription) response.delegate).mediaDescriptions.size(); i++) {
            rtsp.MediaDescription mediaDescription = (rtsp.MediaDescription) ((rtsp.SessionDescription) response.delegate).mediaDescriptions.get(i);
            // Upper-casing makes the encoding match ignore case, so "h264" is accepted as "H264".
            // Media descriptions with any other encoding are skipped.
            String encoding = Ascii.toUpperCase(mediaDescription.rtpMap.encoding);
            encoding.getClass();
            switch (encoding) {
                case "MPEG4-GENERIC":
                case "L8":
                case "AC3":
                case "AMR":
                case "L16":
                case "VP8":
                case "VP9":
                case "H264":
                case "H265":
                case "OPUS":
                case "PCMA":
                case "PCMU":
                case "MP4A-LATM":
                case "AMR-WB":
                case "MP4V-ES":
                case "H263-1998":
                case "H263-2000":
                    playable = true;
                    break;
                default:
                    playable = false;
                    break;
            }
            if (playable) {
                builder.add(new rtsp.TrackInfo((rtsp.RtspHeaders) response.source, mediaDescription, uri));
            }
        }
        ImmutableList<rtsp.TrackInfo> trackInfos = builder.build();
        // When no media description has a supported encoding, an error is reported and no track
        // state is created.
        if (trackInfos.isEmpty()) {
            client.listener.reportError("No playable track.", null);
            return;
        }
        events.Target target = client.listener;
        target.getClass();
        // Each playable track gets a TrackState with its index in the filtered list. The state is
        // added to the session's track list before it starts loading.
        for (int i2 = 0; i2 < trackInfos.size(); i2++) {
            rtsp.TrackInfo trackInfo = trackInfos.get(i2);
            rtsp.Session session = (rtsp.Session) target.delegate;
            rtsp.TrackState trackState = new rtsp.TrackState(session, trackInfo, i2, session.dataChannelFactory);
            ((rtsp.Session) target.delegate).tracks.add(trackState);
            trackState.startLoading();
        }
        chatroom.SourceListener sourceListener = rtsp.Session.getListener((rtsp.Session) target.delegate);
        rtsp.Timing timing = (rtsp.Timing) sourceListener.source;
        long j = range.start;
        long j2 = range.end;
        // Duration is the range end minus the start, converted by Platform.toMillis. An end of
        // -9223372036854775807 marks the timeline live and not seekable; any other end marks it
        // seekable and not live.
        timing.duration = util.Platform.toMillis(j2 - j);
        timing.seekable = true ^ (j2 == -9223372036854775807L);
        timing.live = j2 == -9223372036854775807L;
        timing.placeholder = false;
        timing.notifyChanged();
        // Set only after the tracks and timing are in place; every early return above leaves it
        // unset.
        client.sessionDescribed = true;
    }

    /**
     * Does nothing once a keep-alive monitor exists. Otherwise it sends DESCRIBE when the
     * allowed-method list is empty or contains 2, and reports "DESCRIBE not supported." for any
     * other list.
     */
    public void handleDescribeResponse(ChannelHandler handler) {
        rtsp.RtspClient client = (rtsp.RtspClient) this.secondary;
        if (client.keepAliveMonitor != null) {
            return;
        }
        ImmutableList<Integer> immutableList = (ImmutableList) handler.target;
        if (immutableList.isEmpty() || immutableList.contains(2)) {
            Uri uri = client.uri;
            String str = client.sessionId;
            client.messageSender.sendDescribe(uri, str);
            return;
        }
        client.listener.reportError("DESCRIBE not supported.", null);
    }

    /**
     * Only valid in state 2, which it changes to 1 while clearing pausePending. Playback restarts
     * from the pending seek position only when one is set, converted by Platform.toMicros.
     */
    public void resumePlayback() {
        rtsp.RtspClient client = (rtsp.RtspClient) this.secondary;
        mediautil.Assertions.checkState(client.state == 2);
        client.state = 1;
        client.pausePending = false;
        long j = client.pendingSeekPosition;
        if (j != -9223372036854775807L) {
            client.startPlayback(util.Platform.toMicros(j));
        }
    }

    /**
     * Accepts states 1 and 2 and moves to 2. The first call schedules a keep-alive at half the
     * session timeout; for example, a timeout of 60000 gives a delay of 30000. Later calls reuse
     * that monitor.
     */
    public void handlePlay(PluginDispatcher other) {
        rtsp.RtspClient client = (rtsp.RtspClient) this.secondary;
        int i = client.state;
        mediautil.Assertions.checkState(i == 1 || i == 2);
        client.state = 2;
        if (client.keepAliveMonitor == null) {
            long delay = client.sessionTimeout / 2;
            rtsp.RetryRunnable retryRunnable = new rtsp.RetryRunnable(client, delay);
            client.keepAliveMonitor = retryRunnable;
            if (!retryRunnable.scheduled) {
                retryRunnable.scheduled = true;
                retryRunnable.handler.postDelayed(retryRunnable, delay);
            }
        }
        // Clears the client's pending seek, so resumePlayback will not restart playback from an
        // old position.
        client.pendingSeekPosition = -9223372036854775807L;
        events.Target target = client.playbackListener;
        // The start position comes from the PLAY response's range, which is held by the other
        // dispatcher.
        long startPosition = util.Platform.toMillis(((rtsp.Range) other.primary).start);
        ImmutableList<rtsp.PlayableUri> immutableList = (ImmutableList) other.secondary;
        target.getClass();
        ArrayList arrayList = new ArrayList(immutableList.size());
        int i2 = 0;
        for (int i3 = 0; i3 < immutableList.size(); i3++) {
            String path = ((rtsp.PlayableUri) immutableList.get(i3)).uri.getPath();
            // Every URI in the PLAY response must have a path, because tracks are matched by path
            // below.
            mediautil.Assertions.checkNotNull(path);
            arrayList.add(path);
        }
        // Tracks the server did not include in the PLAY response can no longer be seeked.
        int i4 = 0;
        rtsp.Session session;
        while (true) {
            session = (rtsp.Session) target.delegate;
            if (i4 >= rtsp.Session.getLoadInfos(session).size()) {
                break;
            }
            if (!arrayList.contains(((rtsp.TrackLoadInfo) rtsp.Session.getLoadInfos(session).get(i4)).getUri().getPath())) {
                rtsp.Timing timing = (rtsp.Timing) rtsp.Session.getListener(session).source;
                timing.seekable = false;
                timing.notifyChanged();
                if (rtsp.Session.hasPendingReset(session)) {
                    // Marks the session for restart and clears its pending and seek state, so a
                    // pending reset is abandoned once some track can no longer seek.
                    session.restartRequested = true;
                    rtsp.Session.clearPending(session);
                    rtsp.Session.continueLoading(session);
                    rtsp.Session.clearSeek(session);
                }
            }
            i4++;
        }
        for (; i2 < immutableList.size(); i2++) {
            rtsp.PlayableUri playableUri = immutableList.get(i2);
            Uri uri = playableUri.uri;
            int i5 = 0;
            rtsp.TrackReader reader;
            // Finds the first track that is not canceled and whose load URI equals the response
            // URI. A URI with no such track is skipped.
            while (true) {
                ArrayList tracks = session.tracks;
                if (i5 >= tracks.size()) {
                    reader = null;
                    break;
                }
                if (!((rtsp.TrackState) tracks.get(i5)).canceled) {
                    rtsp.TrackLoadInfo loadInfo = ((rtsp.TrackState) tracks.get(i5)).loadInfo;
                    if (loadInfo.getUri().equals(uri)) {
                        reader = loadInfo.reader;
                        break;
                    }
                }
                i5++;
            }
            if (reader != null) {
                long timestamp = playableUri.timestamp;
                if (timestamp != -9223372036854775807L) {
                    // The first timestamp and sequence number are set only before a reader starts,
                    // so a later PLAY response cannot move a running stream's origin.
                    if (!reader.state.started) {
                        reader.state.firstTimestamp = timestamp;
                    }
                }
                int sequenceNumber = playableUri.sequenceNumber;
                if (!reader.state.started) {
                    reader.state.firstSequenceNumber = sequenceNumber;
                }
                // When the pending reset is for the position last seeked to, the reader is told to
                // seek to the response's start position and timestamp.
                if (rtsp.Session.hasPendingReset(session) && rtsp.Session.getLastSeekPosition(session) == rtsp.Session.getPendingResetPosition(session)) {
                    reader.seekPosition = startPosition;
                    reader.seekTimestamp = timestamp;
                }
            }
        }
        // A pending reset at the last seek position just resumes loading. A reset at any other
        // position is replaced by a new seek there. Without a reset, a pending seek is applied
        // only once the session is prepared.
        if (rtsp.Session.hasPendingReset(session)) {
            if (rtsp.Session.getLastSeekPosition(session) == rtsp.Session.getPendingResetPosition(session)) {
                rtsp.Session.clearPending(session);
                rtsp.Session.continueLoading(session);
            } else {
                rtsp.Session.clearPending(session);
                session.seekTo(rtsp.Session.getPendingResetPosition(session));
            }
        } else if (rtsp.Session.getPendingSeekPosition(session) != -9223372036854775807L && session.prepared) {
            session.seekTo(rtsp.Session.getPendingSeekPosition(session));
            rtsp.Session.clearSeek(session);
        }
    }

    /**
     * Any state other than -1 is accepted and becomes 1. The session id and timeout are taken from
     * the transport header before setup continues, and handlePlay later uses that timeout to time
     * the keep-alive.
     */
    public void handleTransport(PluginHandler handler) {
        rtsp.RtspClient client = (rtsp.RtspClient) this.secondary;
        mediautil.Assertions.checkState(client.state != -1);
        client.state = 1;
        RtspSessionHeader transport = (RtspSessionHeader) handler.target;
        client.sessionId = transport.sessionId;
        client.sessionTimeout = transport.timeoutMs;
        client.continueSetup();
    }
}
