/*
 * Static helpers on an abstract base cover several areas: push SDK setup, IM attachments, Flutter
 * channels, permissions, key derivation and small collection, range and JSON conversions. The
 * manifest checks (checkPushReceivers, checkServices, checkPushPermissions) read the app's own
 * package data and throw ApiRequirementException on the first problem. Third-party push tokens
 * live in the "mipush_extra" preferences, where getCachedToken and buildRegInfo read them.
 * buildAesKey derives the SecretKeySpec that decrypt needs, so a key must be built before data can
 * be decrypted. The static state is small: two log switches read by the log helpers, and three
 * reflection handles that stay null until loadScaleRotateReflection fills them.
 */
package app.push.util;

import app.body.MessageBody;
import app.bridge.IoUtils;
import app.bridge.PingScheduler;
import app.bridge.ReflectUtils;
import app.bridge.ReflectionUtils;
import app.bridge.dispatch.CookieManagerApi;
import app.bridge.dispatch.CookieManagerHandler;
import app.bridge.dispatch.BridgeMessageCodec;
import app.bridge.dispatch.WebViewScrollApi;
import app.bridge.dispatch.WebViewScrollHandler;
import kotlin.jvm.internal.Intrinsics;
import app.codec.HexCodec;
import kotlin.collections.MapsKt;
import app.collections.TransformingMap;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import app.dispatch.KeyParams;
import app.files.FileUtils;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import app.listener.Invocation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import app.media.ImageAndVideoRequest;
import app.media.ImageOnlyRequest;
import app.media.MediaRequest;
import app.media.VideoOnlyRequest;
import app.message.MessageProcessor;
import messaging.BinaryMessenger;
import messaging.MessageEnvelope;
import app.nim.callback.FieldConverter;
import app.nim.log.NimLogger;
import app.compat.NotificationManagerHelper;
import app.permission.NotificationPermissions;
import app.permission.PermissionCheckApi31;
import app.permission.PermissionCheckApi32;
import app.permission.PermissionRequests;
import app.platform.SdkVersionHolder;
import app.plugin.util.PushTask;
import app.push.cache.CacheEntry;
import app.log.LogHolder;
import app.range.IntProgression;
import app.range.IntRange;
import app.receiver.ReceiverRegistrar;
import app.receiver.ReceiverRegistrar33;
import app.recycler.ItemState;
import layout.LayoutManagerHelper;
import layout.LayoutParamsWithRect;
import app.reflect.AddSuppressedMethod;
import api.ApiRegistry;
import app.shared.OrientationHelper;
import util.StringBuilderUtil;
import kotlin.text.StringsKt;
import app.threading.ThreadHelper;
import compat.ApiRequirementException;
import app.types.TypeSet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomPartClearAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRoomMemberInAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTempMuteAddAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTempMuteRemoveAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.DismissAttachment;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient;
import com.xiaomi.mipush.sdk.MessageHandleService;
import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PushUtils {
    /**
     * Read only by logDebug; turning it off silences debug output and leaves error logging alone.
     */
    public static boolean debugLogEnabled = true;
    /**
     * Read by both logError and logNotRegistered, so one switch silences both kinds of error line.
     */
    public static boolean errorLogEnabled = true;

    public static Context appContext = null;

    /**
     * Filled together with buildMethod and scaleRotateBuilderCtor by loadScaleRotateReflection.
     * All three stay null until that call has run, so code that invokes them must call it first.
     */
    public static Method setRotationDegreesMethod = null;

    public static Method buildMethod = null;

    public static Constructor scaleRotateBuilderCtor = null;

    /**
     * These abstract operations are left to subclasses. None of the static helpers in this class
     * call them, so their contracts are set wholly by the implementing subclasses.
     */
    public abstract int encodeInto(String input, byte[] output, int offset, int length);

    public abstract int parseLength(byte[] b) throws Exception;

    public abstract String decodeString(int size, int flags, byte[] data) throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

    public abstract int writeList(ArrayList list) throws Exception;

    public abstract int readList(ArrayList list) throws Exception;

    public abstract void setLatitude(double v);

    public abstract void setLocation(double v, double v1);

    public abstract void setTimeoutMillis(long v);

    public abstract void start() throws Exception;

    public abstract void stop();

    public abstract void setLongitude(double v);

    public abstract void clear();

    public abstract void sendMessage(int type, 
                                        String topic, 
                                        int qos, int retain, int waitTime, 
                                        MessageBody messageBody) throws Exception;

    public abstract void flush() throws Exception;

    public abstract boolean isActive();

    public abstract long getDurationMillis();

    public abstract long getTimestampMillis();

    /**
     * Splits on '#' and parses the first two fields as longs, so "1500#300" gives {1500, 300} and
     * fields after the second are ignored. Fewer than two fields leaves the zero-filled array {0,
     * 0}. A non-numeric field, or a null content that fails at split, is logged and yields null,
     * which accumulateTimeRange treats like a missing entry.
     */
    public static long[] parseLongPair(String content) {
        long[] result = new long[2];
        try {
            String[] times = content.split("#");
            if (times.length >= 2) {
                long startTime = Long.parseLong(times[0].trim());
                long endTimeOrDuration = Long.parseLong(times[1].trim());
                result[0] = startTime;
                result[1] = endTimeOrDuration;
            }
        } catch (Exception e) {
            LogHolder.logException(e);
            return null;
        }
        return result;
    }

    /**
     * Rejects a step of zero or below, then keeps the direction of the source range. When the
     * range's own step is zero or negative, the new step is negated. For example, a range from 10
     * down to 1 with step -1 and i = 3 gives a progression from 10 to 1 with step -3, while 1..10
     * with i = 3 keeps step 3.
     */
    public static IntProgression withStep(IntRange intRange, int i) {
        Intrinsics.checkNotNullParameter(intRange, "<this>");
        boolean positive = i > 0;
        Integer step = i;
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int i2 = intRange.step;
        if (i2 <= 0) {
            i = -i;
        }
        return new IntProgression(intRange.first, intRange.last, i);
    }

    /**
     * Attaches exception to th as suppressed, unless both are the same object, because
     * Throwable.addSuppressed rejects self-suppression. When SdkVersionHolder.value is unknown or
     * at least 19, the direct call is used. Otherwise the reflective handle in
     * AddSuppressedMethod.method is invoked, and nothing happens when that handle is null. A
     * throwable from either path, including a reflection failure, is rethrown as the same object
     * through sneakyThrow, not wrapped.
     */
    public static void addSuppressedException(Throwable th, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(th, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            if (th != exception) {
                Integer targetSdkVersion = SdkVersionHolder.value;
                if (targetSdkVersion == null || targetSdkVersion.intValue() >= 19) {
                    th.addSuppressed(exception);
                } else {
                    Method method = AddSuppressedMethod.method;
                    if (method != null) {
                        method.invoke(th, exception);
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Turns the half-open span [start, endExclusive) into a closed range ending at endExclusive -
     * 1. So (0, 5) covers 0..4, and (3, 3) gives first 3 and last 2, a last below first.
     * Integer.MIN_VALUE is handled separately because subtracting 1 from it would overflow to
     * Integer.MAX_VALUE, giving a huge range instead of an empty one.
     */
    public static IntRange rangeUntil(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, endExclusive - 1, 1);
    }

    /**
     * Reads the "key%%%value" lines that writeKeyValueFile produces. Lines with fewer than two
     * parts, or with an empty key or value, are skipped, and text after a second separator is
     * dropped. A repeated key keeps its last value. An empty path or one rejected by
     * FileUtils.isSafePath gives an empty map. A read error is logged and keeps the entries read
     * so far. The reader is closed in finally in either case.
     */
    public static HashMap readKeyValueFile(String filePath) {
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(filePath) && FileUtils.isSafePath(filePath)) {
            BufferedReader bufferedReader = null;

            try {
                try {
                    bufferedReader = new BufferedReader(new FileReader(filePath));
                    String readLine;
                    while ((readLine = bufferedReader.readLine()) != null) {
                        String[] split = readLine.split("%%%");
                        if (split.length >= 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                            map.put(split[0], split[1]);
                        }
                    }
                } catch (Exception e) {
                    LogHolder.logException(e);
                }
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }

        }
        return map;
    }

    /**
     * Merges the TypeSets named in typeNames, looked up in typeMap, into typeSet. With no starting
     * set: a single name returns the mapped instance itself, not a new set; several names build a
     * fresh TypeSet; null names give null; an empty array leaves the result null. With a starting
     * set, the named sets are merged into it in place and the same object is returned. A name
     * absent from typeMap passes null to merge.
     */
    public static TypeSet mergeTypeSets(TypeSet typeSet, String[] typeNames, Map typeMap) {
        if (typeSet == null) {
            if (typeNames == null) {
                return null;
            } else if (typeNames.length == 1) {
                return (TypeSet) typeMap.get(typeNames[0]);
            } else {
                if (typeNames.length > 1) {
                    typeSet = new TypeSet();
                    for (String typeName : typeNames) {
                        typeSet.merge((TypeSet) typeMap.get(typeName));
                    }
                }
            }
        } else if (typeNames != null && typeNames.length == 1) {
            typeSet.merge((TypeSet) typeMap.get(typeNames[0]));
        } else if (typeNames != null && typeNames.length > 1) {
            for (String typeName : typeNames) {
                typeSet.merge((TypeSet) typeMap.get(typeName));
            }
        }
        return typeSet;
    }

    /**
     * Registers four message channels on binaryMessenger, one per cookie operation, and all four
     * share one codec. That codec is the api's registry codec when both exist, otherwise a fresh
     * BridgeMessageCodec. Each channel gets a CookieManagerHandler whose index, 0 to 3, follows
     * the channel order below. A null api installs null handlers under the same four names.
     */
    public static void setUpCookieManagerChannels(BinaryMessenger binaryMessenger, CookieManagerApi cookieManagerApi) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        ApiRegistry registry;
        MessageEnvelope messageCodec;
        if (cookieManagerApi != null && (registry = cookieManagerApi.registry) != null) {
            messageCodec = registry.codec();
        } else {
            messageCodec = new BridgeMessageCodec(0);
        }
        ChannelMessageSender basicMessageChannel = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.instance", messageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel.setMessageHandler(new CookieManagerHandler(cookieManagerApi, 0));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        ChannelMessageSender basicMessageChannel2 = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie", messageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel2.setMessageHandler(new CookieManagerHandler(cookieManagerApi, 1));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        ChannelMessageSender basicMessageChannel3 = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.removeAllCookies", messageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel3.setMessageHandler(new CookieManagerHandler(cookieManagerApi, 2));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        ChannelMessageSender basicMessageChannel4 = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setAcceptThirdPartyCookies", messageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel4.setMessageHandler(new CookieManagerHandler(cookieManagerApi, 3));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
    }

    /**
     * Returns the stored value when the key is present, including a stored null. For a plain map,
     * a missing key throws NoSuchElementException naming the key. A TransformingMap does not throw
     * for a missing key. The key goes to its transform function and that result is returned, so a
     * map wrapped with a transform of k -> 0 gives 0 for any absent key.
     */
    public static Object getOrThrow(String key, Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        if (map instanceof TransformingMap) {
            TransformingMap wrappedMap = (TransformingMap) map;
            Map innerMap = wrappedMap.map;
            Object value = innerMap.get(key);
            if (value == null && !innerMap.containsKey(key)) {
                value = wrappedMap.transform.invoke(key);
            }
            return value;
        }
        Object value = map.get(key);
        if (value != null || map.containsKey(key)) {
            return value;
        }
        StringBuilder stringBuilder = new StringBuilder("Key ");
        stringBuilder.append(key);
        stringBuilder.append(" is missing in the map.");
        throw new NoSuchElementException(stringBuilder.toString());
    }

    /**
     * Appends each line with its line break removed, so a stream holding "a\nb" reads back as
     * "ab". An IOException part way through is printed, and the text read up to that point is
     * returned.
     */
    public static String readStreamAsString(BufferedInputStream bufferedInputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            String str;
            while (true) {
                str = bufferedReader.readLine();
                if (str != null) {
                    stringBuilder.append(str);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Below API 33, POST_NOTIFICATIONS is not a runtime permission, so no rationale applies to it.
     * Other cases go to an API-specific helper: PermissionCheckApi32 from level 32 up,
     * PermissionCheckApi31 on 31 exactly, and PermissionRequests.checkPermissionLegacy below that.
     */
    public static boolean shouldShowRequestPermissionRationale(final Activity permissionTarget, final String s) {
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", s)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 32) {
            return PermissionCheckApi32.check(permissionTarget, s);
        }
        if (Build.VERSION.SDK_INT == 31) {
            return PermissionCheckApi31.check(permissionTarget, s);
        }
        return PermissionRequests.checkPermissionLegacy(permissionTarget, s);
    }

    /**
     * A null context or intent is reported through logError and the call returns without doing
     * anything. Otherwise the intent and processor are wrapped in a PushTask, and the actual
     * handling is left to that task on ThreadHelper.executor.
     */
    public static void parseIntent(final Context context, final Intent intent, final MessageProcessor messageProcessor) {
        if (context == null) {
            logError("context is null , please check param of parseIntent()");
            return;
        }
        if (intent == null) {
            logError("intent is null , please check param of parseIntent()");
            return;
        }
        ThreadHelper.executor.execute(new PushTask(context, intent, messageProcessor));
    }

    /**
     * Keeps a "start#duration" string per key. A missing entry, an unparsable one, or one with
     * start <= 0 or a negative duration is replaced by the new pair. Otherwise both parts are
     * added: the two long additions happen before the string concatenation. So an entry "1000#50"
     * with timeStartMillis 200 and newDurationMillis 30 becomes "1200#80".
     */
    public static void accumulateTimeRange(HashMap map, String key, long timeStartMillis, long newDurationMillis) {
        String value = (String) map.get(key);
        if (TextUtils.isEmpty(value)) {
            map.put(key, timeStartMillis + "#" + newDurationMillis);
        } else {
            long[] word = parseLongPair(value);
            if (word == null || word[0] <= 0 || word[1] < 0) {
                map.put(key, timeStartMillis + "#" + newDurationMillis);
            } else {
                map.put(key, timeStartMillis + word[0] + "#" + (word[1] + newDurationMillis));
            }
        }
    }

    /**
     * Writes each entry as a "key%%%value" line, replacing any existing file.
     */
    public static void writeKeyValueFile(String targetFilePath, HashMap kvDataMap) {
        // An empty path or an empty map returns at once, so any existing file is left as it was.
        if (TextUtils.isEmpty(targetFilePath) || kvDataMap.size() == 0) {
            return;
        }
        File targetFile = new File(targetFilePath);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(targetFile));
            // Entries are written in HashMap iteration order, and a null value becomes the text
            // "null". A write error is logged and can leave a partial file, since the old file was
            // deleted first.
            for (String key : (Set<String>) kvDataMap.keySet()) {
                String value = (String) kvDataMap.get(key);
                bufferedWriter.write(key + "%%%" + value);
                bufferedWriter.newLine();
            }
        } catch (Exception e) {
            LogHolder.logException(e);
        } finally {
            IoUtils.closeQuietly(bufferedWriter);
        }
    }

    /**
     * Both branches pass Context.RECEIVER_EXPORTED. The version split only picks the registrar
     * class, with ReceiverRegistrar33 from API 33, the level that introduced the exported flags
     * for runtime receivers.
     */
    public static void registerReceiverCompat(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistrar33.register(context, broadcastReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            ReceiverRegistrar.register(context, broadcastReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
        }
    }

    public static String toMimeType(final MediaRequest mediaRequest) {
        Intrinsics.checkNotNullParameter(mediaRequest, "input");
        if (mediaRequest instanceof ImageOnlyRequest) {
            return "image/*";
        } else if (mediaRequest instanceof VideoOnlyRequest) {
            return "video/*";
        } else if (mediaRequest instanceof ImageAndVideoRequest) {
            return null;
        } else {
            throw new ApiRequirementException();
        }
    }

    /**
     * Compares after upper-casing both characters, then compares the lower-case forms of those
     * upper-case results. The second step matches characters whose upper-case forms differ but
     * share a lower-case form. When ignoreCase is false, only exact equality counts.
     */
    public static boolean charEqualsIgnoreCase(char charA, char charB, boolean ignoreCase) {
        if (charA == charB) {
            return true;
        }
        if (ignoreCase) {
            char upperCaseA = Character.toUpperCase(charA);
            char upperCaseB = Character.toUpperCase(charB);
            if (upperCaseA == upperCaseB || Character.toLowerCase(upperCaseA) == Character.toLowerCase(upperCaseB)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * XORs two arrays byte by byte into a new array and leaves both inputs unchanged. Arrays of
     * different lengths throw IllegalArgumentException. For example, {0x0F, 0xF0} with {0xFF,
     * 0xFF} gives {0xF0, 0x0F}. buildAesKey uses this to combine its decoded key components.
     */
    public static byte[] xorBytes(byte[] left, byte[] right) {
        if (left.length != right.length) {
            throw new IllegalArgumentException("left and right must be the same length.");
        }
        byte[] result = new byte[left.length];

        for (int i = 0; i < left.length; i++) {
            result[i] = (byte) (left[i] ^ right[i]);
        }
        return result;
    }

    /**
     * Decrypts AES/CBC data laid out as one leading byte, a 16-byte IV and the cipher text.
     */
    public static byte[] decrypt(SecretKeySpec key, byte[] cipherText) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Only the key is checked here. A null cipherText fails in Arrays.copyOfRange with a
        // NullPointerException instead.
        if (key == null) {
            throw new NullPointerException("key or cipherText must not be null.");
        }
        // The IV is bytes 1 to 16. Byte 0 is skipped and never read.
        byte[] iv = Arrays.copyOfRange(cipherText, 1, 17);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(2, key, new IvParameterSpec(iv));
        // Decrypts from offset 17, the IV length plus the skipped leading byte, through the end.
        // So a 49-byte input gives 32 bytes of cipher text, and PKCS5 padding is stripped from the
        // result.
        return cipher.doFinal(cipherText, iv.length + 1, cipherText.length - iv.length - 1);
    }

    /**
     * Estimates the total scrollable length for a scrollbar. Without smooth scrolling, the range
     * is just the item count. With it, the pixel span from startChild's decorated start to
     * endChild's decorated end is divided by the number of adapter positions they cover, then
     * multiplied by the item count. For example, 600 px across positions 2 to 4 (3 items) with 30
     * items gives 600 / 3 * 30 = 6000. No children, no items or a missing edge view gives 0.
     */
    public static int computeScrollRange(final ItemState itemState, final OrientationHelper orientationHelper, final View startChild, final View endChild, final LayoutManagerHelper layoutManagerHelper, final boolean smoothScrollbarEnabled) {
        if (layoutManagerHelper.getChildCount() == 0 || itemState.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (smoothScrollbarEnabled) {
            int laidOutArea = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
            int laidOutRange = Math.abs(((LayoutParamsWithRect) startChild.getLayoutParams()).getViewLayoutPosition() - ((LayoutParamsWithRect) endChild.getLayoutParams()).getViewLayoutPosition()) + 1;
            return (int) ((float) laidOutArea / laidOutRange * itemState.getItemCount());
        }
        return itemState.getItemCount();
    }

    /**
     * Shifts every byte in place. A negative shift moves left by -shift, a positive one moves
     * right by shift, and 0 leaves the bytes unchanged. The byte is widened to int first, so a
     * left shift loses bits above the low eight (0x1F by -4 becomes 0xF0). A right shift copies
     * the sign bit, so 0x81 by 6 becomes 0xFE.
     */
    public static void shiftBytes(byte[] bytes, int shift) {
        for (int i = 0; i < bytes.length; i++) {
            if (shift < 0) {
                bytes[i] = (byte) (bytes[i] << (-shift));
            } else {
                bytes[i] = (byte) (bytes[i] >> shift);
            }
        }
    }

    /**
     * Checks the push receivers in the app's manifest and throws ApiRequirementException on the
     * first problem. When PushClient reports push as unavailable, the ping receiver must be
     * declared. Wherever it is declared, it must be enabled and not exported. At least one enabled
     * receiver for the RECEIVE_MESSAGE action must be a PushMessageReceiver subclass. Only after
     * both checks pass are the HUAWEI and FTOS channels registered with PushSender.
     */
    public static void checkPushReceivers(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Intent pingIntent = new Intent("com.xiaomi.push.PING_TIMER");
        pingIntent.setPackage(packageName);
        try {
            // If the ping receiver class cannot be loaded, the ClassNotFoundException is logged
            // and the whole ping check is skipped, not counted as a failure.
            Class pingReceiverClass = ReflectUtils.loadClass(context, "com.xiaomi.push.service.receivers.PingReceiver");
            List<ResolveInfo> pingReceivers = packageManager.queryBroadcastReceivers(pingIntent, 16384);
            ActivityInfo pingReceiverInfo = null;
            Iterator<ResolveInfo> it = pingReceivers.iterator();
            while (it.hasNext()) {
                ActivityInfo resolveInfo = it.next().activityInfo;
                if (resolveInfo != null && pingReceiverClass.getCanonicalName().equals(resolveInfo.name)) {
                    pingReceiverInfo = resolveInfo;
                    break;
                }
            }
            boolean xmsfAvailable = PushClient.getInstance(context).isPushAvailable();
            if (!xmsfAvailable) {
                if (pingReceiverInfo == null) {
                    throw new ApiRequirementException(String.format("<receiver android:name=\"%1$s\" .../> is missing or disabled in AndroidManifest.", "com.xiaomi.push.service.receivers.PingReceiver"));
                } else {
                    checkReceiverFlags(pingReceiverInfo, new Boolean[]{true, false});
                }
            } else if (pingReceiverInfo != null) {
                checkReceiverFlags(pingReceiverInfo, new Boolean[]{true, false});
            }
        } catch (ClassNotFoundException e2) {
            LogHolder.logException(e2);
        }

        Intent receiveIntent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        receiveIntent.setPackage(packageName);
        boolean receiverFound = false;
        // receiverFound is recomputed for each candidate, and the loop stops at the first valid
        // one, so the last entry evaluated decides the result. An entry whose class cannot be
        // loaded is logged and skipped without changing the flag. An empty query result leaves it
        // false and throws below.
        for (ResolveInfo resInfo : packageManager.queryBroadcastReceivers(receiveIntent, 16384)) {
            if (resInfo.activityInfo != null) {
                try {
                    if (TextUtils.isEmpty(resInfo.activityInfo.name) || !PushMessageReceiver.class.isAssignableFrom(ReflectUtils.loadClass(context, resInfo.activityInfo.name)) || !resInfo.activityInfo.enabled) {
                        receiverFound = false;
                    } else {
                        receiverFound = true;
                    }
                } catch (ClassNotFoundException ex) {
                    LogHolder.logException(ex);
                    continue;
                }
            } else {
                receiverFound = false;
            }
            if (receiverFound) {
                break;
            }
        }
        if (!receiverFound) {
            throw new ApiRequirementException("Receiver: none of the subclasses of PushMessageReceiver is enabled or defined.");
        }
        PushSender.getInstance(context).register(PushChannel.ASSEMBLE_PUSH_HUAWEI);
        PushSender.getInstance(context).register(PushChannel.ASSEMBLE_PUSH_FTOS);
    }

    /**
     * Reads tokens from the "mipush_extra" preferences. With useBackup, a non-empty "syncingToken"
     * takes priority over the channel's own key. Otherwise the key from getPushTokenKey is read,
     * and a channel without a key gives an empty string. The method is synchronized on the class,
     * so concurrent callers of it run one at a time.
     */
    public static synchronized String getCachedToken(Context context, PushChannel pushChannel, boolean useBackup) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String str;
        if (useBackup && !TextUtils.isEmpty(str = sharedPreferences.getString("syncingToken", ""))) {
            return str;
        }
        String key = getPushTokenKey(pushChannel);
        return !TextUtils.isEmpty(key) ? sharedPreferences.getString(key, "") : "";
    }

    /**
     * Returns a one-entry map whose "RegInfo" value is a string built from the channel's brand,
     * cached token and package name. A channel without a case stores null under that key. HUAWEI,
     * COS and FTOS read the token with the syncingToken fallback; FCM reads only its own key.
     */
    public static HashMap buildRegInfo(Context context, PushChannel pushChannel) {
        HashMap regMap = new HashMap();
        ApplicationInfo applicationInfo = null;
        Object regInfo = null;
        switch (pushChannel) {
            case ASSEMBLE_PUSH_HUAWEI: {
                try {
                    applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    regInfo = applicationInfo;
                } catch (Exception e) {
                    LogHolder.info(e.toString());
                }
                // appId is -1 when the application info could not be read, because the exception
                // above is logged and regInfo stays null.
                int appId = regInfo != null ? applicationInfo.metaData.getInt("com.huawei.hms.client.appid") : -1;
                com.xiaomi.push.service.G_2 regBuilder = new com.xiaomi.push.service.G_2("~", 2);
                regBuilder.N("brand", "HUAWEI");
                regBuilder.N("token", getCachedToken(context, pushChannel, true));
                regBuilder.N("package_name", context.getPackageName());
                regBuilder.N("app_id", appId);
                regInfo = ((StringBuilder) regBuilder.b).toString();
                break;
            }
            case ASSEMBLE_PUSH_FCM: {
                com.xiaomi.push.service.G_2 regBuilder = new com.xiaomi.push.service.G_2("~", 2);
                regBuilder.N("brand", "FCM");
                regBuilder.N("token", getCachedToken(context, pushChannel, false));
                regBuilder.N("package_name", context.getPackageName());
                // FCM always carries a version and uses 60001 when getAssembleVersionCode reports
                // 0. FTOS simply omits the version field in that case.
                int assemble_version = getAssembleVersionCode();
                if (assemble_version != 0) {
                    regBuilder.N("version", assemble_version);
                } else {
                    regBuilder.N("version", 60001);
                }
                regInfo = ((StringBuilder) regBuilder.b).toString();
                break;
            }
            case ASSEMBLE_PUSH_COS: {
                com.xiaomi.push.service.G_2 regBuilder = new com.xiaomi.push.service.G_2("~", 2);
                regBuilder.N("brand", "OPPO");
                regBuilder.N("token", getCachedToken(context, pushChannel, true));
                regBuilder.N("package_name", context.getPackageName());
                regInfo = ((StringBuilder) regBuilder.b).toString();
                break;
            }
            case ASSEMBLE_PUSH_FTOS: {
                com.xiaomi.push.service.G_2 regBuilder = new com.xiaomi.push.service.G_2("~", 2);
                regBuilder.N("brand", "VIVO");
                regBuilder.N("token", getCachedToken(context, pushChannel, true));
                regBuilder.N("package_name", context.getPackageName());
                int assemble_version = getAssembleVersionCode();
                if (assemble_version != 0) {
                    regBuilder.N("version", assemble_version);
                }
                regInfo = ((StringBuilder) regBuilder.b).toString();
                break;
            }
            default:
                break;
        }
        regMap.put("RegInfo", regInfo);
        return regMap;
    }

    /**
     * Maps each listed channel to its preferences key. Any channel not listed gives null, which
     * getCachedToken turns into an empty token.
     */
    public static String getPushTokenKey(PushChannel pushChannel) {
        switch (pushChannel) {
            case ASSEMBLE_PUSH_HUAWEI:
                return "hms_push_token";
            case ASSEMBLE_PUSH_FCM:
                return "fcm_push_token_v2";
            case ASSEMBLE_PUSH_COS:
                return "cos_push_token";
            case ASSEMBLE_PUSH_FTOS:
                return "ftos_push_token";
        }
        return null;
    }

    /**
     * Measures the visible part of the content, in the same units computeScrollRange uses. Without
     * smooth scrolling, it counts the adapter positions from startChild to endChild inclusive, so
     * positions 4 and 9 give 6. Empty state or a missing edge view gives 0, as in
     * computeScrollRange.
     */
    public static int computeScrollExtent(final ItemState itemState, final OrientationHelper orientationHelper, final View startChild, final View endChild, final LayoutManagerHelper layoutManagerHelper, final boolean smoothScrollbarEnabled) {
        if (layoutManagerHelper.getChildCount() == 0 || itemState.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return Math.abs(((LayoutParamsWithRect) startChild.getLayoutParams()).getViewLayoutPosition() - ((LayoutParamsWithRect) endChild.getLayoutParams()).getViewLayoutPosition()) + 1;
        }
        // Returns the distance from startChild's start to endChild's end, capped at the available
        // space. A start of 100 and an end of 700 with 500 total space gives 500.
        int distance = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
        return Math.min(orientationHelper.getTotalSpace(), distance);
    }

    /**
     * Converts strings laid out as AARRGGBB, two hex digits per channel, into packed colour ints,
     * so "FF00FF00" gives Color.argb(255, 0, 255, 0). A non-empty string shorter than eight
     * characters becomes 0, and characters after the eighth are ignored. A non-hex digit throws
     * NumberFormatException. An empty list, or any empty entry, makes the whole result null.
     */
    public static ArrayList parseColorList(List list) {
        if (list.size() > 0) {
            ArrayList arrayList = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                if (TextUtils.isEmpty(str)) {
                    return null;
                }
                boolean isEmpty = TextUtils.isEmpty(str);
                int i = 0;
                if (!isEmpty && str.length() >= 8) {
                    String substring = str.substring(0, 2);
                    String substring2 = str.substring(2, 4);
                    String substring3 = str.substring(4, 6);
                    String substring4 = str.substring(6, 8);
                    i = Color.argb(Integer.parseInt(substring, 16), Integer.parseInt(substring2, 16), Integer.parseInt(substring3, 16), Integer.parseInt(substring4, 16));
                }
                arrayList.add(Integer.valueOf(i));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Builds an IM SDK attachment by serialising a copy of the map to JSON for the typed
     * constructors. The copy's "sen" entry is first replaced with FieldConverter's conversion, so
     * the caller's map is not modified. Custom messages get a CustomAttachment over the original,
     * unconverted map. Notification, avchat, tip, robot and unknown types give null.
     */
    public static MsgAttachment buildAttachment(MsgTypeEnum messageTypeEnum, Map attachmentMap) {
        Intrinsics.checkNotNullParameter(messageTypeEnum, "messageType");
        Map linkedHashMap = new LinkedHashMap(attachmentMap);
        FieldConverter fieldConverter = new FieldConverter();
        linkedHashMap.put("sen", fieldConverter.convertValue("sen", linkedHashMap.get("sen")));
        switch (messageTypeEnum) {
            case image:
                return new ImageAttachment(new JSONObject(linkedHashMap).toString());
            case audio:
                return new AudioAttachment(new JSONObject(linkedHashMap).toString());
            case video:
                return new VideoAttachment(new JSONObject(linkedHashMap).toString());
            case location:
                return new LocationAttachment(new JSONObject(linkedHashMap).toString());
            case notification:
                return null;
            case file:
                return new FileAttachment(new JSONObject(linkedHashMap).toString());
            case avchat:
                return null;
            case tip:
                return null;
            case robot:
                return null;
            case custom:
                return new CustomAttachment(attachmentMap);
            default:
                return null;
        }
    }

    /**
     * Flattens an attachment into a map, the reverse direction of buildAttachment. Branches are
     * tested top to bottom, so an attachment type that also passes a later, broader instanceof
     * test must keep its branch above that test. For NotificationAttachment instances, a numeric
     * "type" is added last and overrides any "type" key the branch produced.
     */
    public static LinkedHashMap attachmentToMap(MsgTypeEnum messageType, MsgAttachment attachment) {
        Map emptyMap = MapsKt.emptyMap();
        Map map;
        if (attachment instanceof ImageAttachment) {
            ImageAttachment imageAttachment = (ImageAttachment) attachment;
            Intrinsics.checkNotNullParameter(imageAttachment, "<this>");
            map = MapsKt.mapOf(
                    new Pair("w", imageAttachment.getWidth()),
                    new Pair("h", imageAttachment.getHeight()),
                    new Pair("path", imageAttachment.getPath()),
                    new Pair("size", imageAttachment.getSize()),
                    new Pair("md5", imageAttachment.getMd5()),
                    new Pair("url", imageAttachment.getUrl()),
                    new Pair("name", imageAttachment.getDisplayName()),
                    new Pair("ext", imageAttachment.getExtension()),
                    new Pair("expire", imageAttachment.getExpire()),
                    new Pair("force_upload", imageAttachment.isForceUpload()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.image)),
                    new Pair("thumbPath", imageAttachment.getThumbPath()),
                    new Pair("thumbUrl", imageAttachment.getThumbUrl()),
                    new Pair("sen", TypeLabels.sceneKeyName(imageAttachment.getNosTokenSceneKey())));
        } else if (attachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment) attachment;
            Intrinsics.checkNotNullParameter(audioAttachment, "<this>");
            map = MapsKt.mapOf(
                    new Pair("dur", audioAttachment.getDuration()),
                    new Pair("autoTransform", audioAttachment.getAutoTransform()),
                    new Pair("text", audioAttachment.getText()),
                    new Pair("path", audioAttachment.getPath()),
                    new Pair("size", audioAttachment.getSize()),
                    new Pair("md5", audioAttachment.getMd5()),
                    new Pair("url", audioAttachment.getUrl()),
                    new Pair("name", audioAttachment.getDisplayName()),
                    new Pair("ext", audioAttachment.getExtension()),
                    new Pair("expire", audioAttachment.getExpire()),
                    new Pair("force_upload", audioAttachment.isForceUpload()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.audio)),
                    new Pair("thumbPath", audioAttachment.getThumbPath()),
                    new Pair("sen", TypeLabels.sceneKeyName(audioAttachment.getNosTokenSceneKey())));
        } else if (attachment instanceof VideoAttachment) {
            VideoAttachment videoAttachment = (VideoAttachment) attachment;
            Intrinsics.checkNotNullParameter(videoAttachment, "<this>");
            String thumbPath = videoAttachment.getThumbPath();
            String thumbPathForSave = videoAttachment.getThumbPathForSave();
            String resolvedThumbPath;
            if (thumbPath == null || thumbPath.length() == 0) {
                // Derive the thumbnail path from the save location when it exists
                Intrinsics.checkNotNull(thumbPathForSave);
                // Takes the directory of thumbPathForSave and appends the display name, so
                // "/cache/thumb/t1.jpg" with name "clip.mp4" gives "/cache/thumb/clip.mp4". A null
                // thumbPathForSave throws at the checkNotNull above. A result rejected by
                // FileUtils.isSafePath falls back to the original empty or null thumbPath.
                String directory = thumbPathForSave.substring(0, StringsKt.lastIndexOf(thumbPathForSave, '/', StringsKt.getLastIndex(thumbPathForSave), false));
                Intrinsics.checkNotNullExpressionValue(directory, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                resolvedThumbPath = StringBuilderUtil.concat(directory, "/", videoAttachment.getDisplayName());
                if (!FileUtils.isSafePath(resolvedThumbPath)) {
                    resolvedThumbPath = thumbPath;
                }
            } else {
                resolvedThumbPath = thumbPath;
            }
            map = MapsKt.mapOf(
                    new Pair("dur", videoAttachment.getDuration()),
                    new Pair("w", videoAttachment.getWidth()),
                    new Pair("h", videoAttachment.getHeight()),
                    new Pair("path", videoAttachment.getPath()),
                    new Pair("size", videoAttachment.getSize()),
                    new Pair("md5", videoAttachment.getMd5()),
                    new Pair("url", videoAttachment.getUrl()),
                    new Pair("name", videoAttachment.getDisplayName()),
                    new Pair("ext", videoAttachment.getExtension()),
                    new Pair("expire", videoAttachment.getExpire()),
                    new Pair("force_upload", videoAttachment.isForceUpload()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.video)),
                    new Pair("thumbPath", resolvedThumbPath),
                    new Pair("thumbUrl", videoAttachment.getThumbUrl()),
                    new Pair("sen", TypeLabels.sceneKeyName(videoAttachment.getNosTokenSceneKey())));
        } else if (attachment instanceof LocationAttachment) {
            LocationAttachment locationAttachment = (LocationAttachment) attachment;
            Intrinsics.checkNotNullParameter(locationAttachment, "<this>");
            map = MapsKt.mapOf(
                    new Pair("lat", locationAttachment.getLatitude()),
                    new Pair("lng", locationAttachment.getLongitude()),
                    new Pair("title", locationAttachment.getAddress()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.location)));
        } else if (attachment instanceof FileAttachment) {
            FileAttachment fileAttachment = (FileAttachment) attachment;
            Intrinsics.checkNotNullParameter(fileAttachment, "<this>");
            map = MapsKt.mapOf(
                    new Pair("path", fileAttachment.getPath()),
                    new Pair("size", fileAttachment.getSize()),
                    new Pair("md5", fileAttachment.getMd5()),
                    new Pair("url", fileAttachment.getUrl()),
                    new Pair("name", fileAttachment.getDisplayName()),
                    new Pair("ext", fileAttachment.getExtension()),
                    new Pair("expire", fileAttachment.getExpire()),
                    new Pair("force_upload", fileAttachment.isForceUpload()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.file)),
                    new Pair("thumbPath", fileAttachment.getThumbPath()),
                    new Pair("sen", TypeLabels.sceneKeyName(fileAttachment.getNosTokenSceneKey())));
        } else if (attachment instanceof ChatRoomRoomMemberInAttachment) {
            ChatRoomRoomMemberInAttachment memberInAttachment = (ChatRoomRoomMemberInAttachment) attachment;
            Intrinsics.checkNotNullParameter(memberInAttachment, "<this>");
            Map ownFields = MapsKt.mapOf(
                    new Pair("muted", memberInAttachment.isMuted()),
                    new Pair("tempMuted", memberInAttachment.isTempMuted()),
                    new Pair("tempMutedDuration", memberInAttachment.getTempMutedTime()));
            Map notificationFields = ChatroomAttachmentMapper.notificationToMap(memberInAttachment);
            // The attachment's own fields go in first and the shared notification fields are added
            // over them, so on a key clash the notification value wins. The temp-mute, queue and
            // mute-member branches below merge in the same order.
            LinkedHashMap merged = new LinkedHashMap<>(ownFields);
            merged.putAll(notificationFields);
            map = merged;
        } else if (attachment instanceof ChatRoomTempMuteAddAttachment) {
            ChatRoomTempMuteAddAttachment muteAddAttachment = (ChatRoomTempMuteAddAttachment) attachment;
            Intrinsics.checkNotNullParameter(muteAddAttachment, "<this>");
            Map ownFields = MapsKt.mapOf(new Pair("duration", muteAddAttachment.getMuteDuration()));
            Map notificationFields = ChatroomAttachmentMapper.notificationToMap(muteAddAttachment);
            LinkedHashMap merged = new LinkedHashMap<>(ownFields);
            merged.putAll(notificationFields);
            map = merged;
        } else if (attachment instanceof ChatRoomTempMuteRemoveAttachment) {
            ChatRoomTempMuteRemoveAttachment muteRemoveAttachment = (ChatRoomTempMuteRemoveAttachment) attachment;
            Intrinsics.checkNotNullParameter(muteRemoveAttachment, "<this>");
            Map ownFields = MapsKt.mapOf(new Pair("duration", muteRemoveAttachment.getMuteDuration()));
            Map notificationFields = ChatroomAttachmentMapper.notificationToMap(muteRemoveAttachment);
            LinkedHashMap merged = new LinkedHashMap<>(ownFields);
            merged.putAll(notificationFields);
            map = merged;
        } else if (attachment instanceof ChatRoomQueueChangeAttachment) {
            ChatRoomQueueChangeAttachment queueAttachment = (ChatRoomQueueChangeAttachment) attachment;
            Intrinsics.checkNotNullParameter(queueAttachment, "<this>");
            Pair keyPair = new Pair("key", queueAttachment.getKey());
            Pair contentPair = new Pair("content", queueAttachment.getContent());
            Map<String, String> contentMap = queueAttachment.getContentMap();
            Pair contentMapPair = new Pair("contentMap", contentMap);
            ChatRoomQueueChangeType changeType = queueAttachment.getChatRoomQueueChangeType();
            // A missing change type is reported as undefined. Its label comes from the per-enum
            // table in QueueChangeLabels.enumLabels and is null when that table or entry is
            // absent.
            ChatRoomQueueChangeType type = changeType == null ? ChatRoomQueueChangeType.undefined : changeType;
            Map typeLabels = (Map) ((Map) QueueChangeLabels.enumLabels).get(ChatRoomQueueChangeType.class);
            Object queueChangeType = typeLabels != null ? typeLabels.get(type) : null;
            Map ownFields = MapsKt.mapOf(keyPair, contentPair, contentMapPair, new Pair("queueChangeType", queueChangeType));
            Map notificationFields = ChatroomAttachmentMapper.notificationToMap(queueAttachment);
            LinkedHashMap merged = new LinkedHashMap<>(ownFields);
            merged.putAll(notificationFields);
            map = merged;
        } else if (attachment instanceof ChatRoomPartClearAttachment) {
            ChatRoomPartClearAttachment partClearAttachment = (ChatRoomPartClearAttachment) attachment;
            Intrinsics.checkNotNullParameter(partClearAttachment, "<this>");
            Map<String, String> contentMap = partClearAttachment.getContentMap();
            Pair contentMapPair = new Pair("contentMap", contentMap);
            ChatRoomQueueChangeType changeType = partClearAttachment.getChatRoomQueueChangeType();
            ChatRoomQueueChangeType type = changeType == null ? ChatRoomQueueChangeType.undefined : changeType;
            Map typeLabels = (Map) ((Map) QueueChangeLabels.enumLabels).get(ChatRoomQueueChangeType.class);
            Object queueChangeType = typeLabels != null ? typeLabels.get(type) : null;
            Map ownFields = MapsKt.mapOf(contentMapPair, new Pair("queueChangeType", queueChangeType));
            Map notificationFields = ChatroomAttachmentMapper.notificationToMap(partClearAttachment);
            LinkedHashMap merged = new LinkedHashMap<>(ownFields);
            merged.putAll(notificationFields);
            map = merged;
        } else if (attachment instanceof ChatRoomNotificationAttachment) {
            map = ChatroomAttachmentMapper.notificationToMap((ChatRoomNotificationAttachment) attachment);
        } else if (attachment instanceof MuteMemberAttachment) {
            MuteMemberAttachment muteAttachment = (MuteMemberAttachment) attachment;
            Intrinsics.checkNotNullParameter(muteAttachment, "<this>");
            Map ownFields = MapsKt.mapOf(new Pair("mute", muteAttachment.isMute()));
            Map memberFields = ChatroomAttachmentMapper.memberChangeToMap(muteAttachment);
            LinkedHashMap merged = new LinkedHashMap<>(ownFields);
            merged.putAll(memberFields);
            map = merged;
        } else if (attachment instanceof MemberChangeAttachment) {
            map = ChatroomAttachmentMapper.memberChangeToMap((MemberChangeAttachment) attachment);
        } else if (attachment instanceof DismissAttachment) {
            NotificationAttachmentWithExtension extension = (DismissAttachment) attachment;
            Intrinsics.checkNotNullParameter(extension, "<this>");
            map = MapsKt.mapOf(
                    new Pair("extension", extension.getExtension()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.notification)));
        } else if (attachment instanceof LeaveTeamAttachment) {
            NotificationAttachmentWithExtension extension = (LeaveTeamAttachment) attachment;
            Intrinsics.checkNotNullParameter(extension, "<this>");
            map = MapsKt.mapOf(
                    new Pair("extension", extension.getExtension()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.notification)));
        } else if (attachment instanceof UpdateTeamAttachment) {
            UpdateTeamAttachment updateAttachment = (UpdateTeamAttachment) attachment;
            Intrinsics.checkNotNullParameter(updateAttachment, "<this>");
            Map<TeamFieldEnum, Object> updatedFields = updateAttachment.getUpdatedFields();
            Intrinsics.checkNotNullExpressionValue(updatedFields, "getUpdatedFields(...)");
            Map fieldMap = new LinkedHashMap<>();
            for (Map.Entry<TeamFieldEnum, Object> entry : updatedFields.entrySet()) {
                TeamFieldEnum key = entry.getKey();
                // Only the fields listed here are copied; any other TeamFieldEnum key is dropped.
                // The plain text fields are cast to String, so a non-String value in one of them
                // throws ClassCastException.
                switch (key) {
                    case Name:
                        fieldMap.put("updatedName", (String) entry.getValue());
                        break;
                    case ICON:
                        fieldMap.put("updatedIcon", (String) entry.getValue());
                        break;
                    case Introduce:
                        fieldMap.put("updatedIntroduce", (String) entry.getValue());
                        break;
                    case Announcement:
                        fieldMap.put("updatedAnnouncement", (String) entry.getValue());
                        break;
                    case Extension:
                        fieldMap.put("updatedExtension", (String) entry.getValue());
                        break;
                    case Ext_Server_Only:
                        fieldMap.put("updatedServerExtension", (String) entry.getValue());
                        break;
                    case VerifyType: {
                        Object value = entry.getValue();
                        // A value of the wrong type becomes a null lookup key. When that key, or a
                        // real value, has no label, the Free label is used instead. The mode
                        // fields below follow the same pattern, each with its own default.
                        VerifyTypeEnum verifyType = value instanceof VerifyTypeEnum ? (VerifyTypeEnum) value : null;
                        Object verifyTypeNames = TypeLabels.verifyTypeNames;
                        String label = (String) ((Map) verifyTypeNames).get(verifyType);
                        if (label == null) {
                            label = (String) ((Map) verifyTypeNames).get(VerifyTypeEnum.Free);
                        }
                        fieldMap.put("updatedVerifyType", label);
                        break;
                    }
                    case InviteMode: {
                        Object value = entry.getValue();
                        TeamInviteModeEnum inviteMode = value instanceof TeamInviteModeEnum ? (TeamInviteModeEnum) value : null;
                        Object inviteModeNames = TypeLabels.inviteModeNames;
                        String label = (String) ((Map) inviteModeNames).get(inviteMode);
                        if (label == null) {
                            label = (String) ((Map) inviteModeNames).get(TeamInviteModeEnum.Manager);
                        }
                        fieldMap.put("updatedInviteMode", label);
                        break;
                    }
                    case BeInviteMode: {
                        Object value = entry.getValue();
                        TeamBeInviteModeEnum beInviteMode = value instanceof TeamBeInviteModeEnum ? (TeamBeInviteModeEnum) value : null;
                        Object beInviteModeNames = TypeLabels.beInviteModeNames;
                        String label = (String) ((Map) beInviteModeNames).get(beInviteMode);
                        if (label == null) {
                            label = (String) ((Map) beInviteModeNames).get(TeamBeInviteModeEnum.NeedAuth);
                        }
                        fieldMap.put("updatedBeInviteMode", label);
                        break;
                    }
                    case TeamUpdateMode: {
                        Object value = entry.getValue();
                        TeamUpdateModeEnum updateMode = value instanceof TeamUpdateModeEnum ? (TeamUpdateModeEnum) value : null;
                        Object updateModeNames = TypeLabels.updateModeNames;
                        String label = (String) ((Map) updateModeNames).get(updateMode);
                        if (label == null) {
                            label = (String) ((Map) updateModeNames).get(TeamUpdateModeEnum.Manager);
                        }
                        fieldMap.put("updatedUpdateMode", label);
                        break;
                    }
                    case TeamExtensionUpdateMode: {
                        Object value = entry.getValue();
                        TeamExtensionUpdateModeEnum extensionUpdateMode = value instanceof TeamExtensionUpdateModeEnum ? (TeamExtensionUpdateModeEnum) value : null;
                        Object extensionUpdateModeNames = TypeLabels.extensionUpdateModeNames;
                        String label = (String) ((Map) extensionUpdateModeNames).get(extensionUpdateMode);
                        if (label == null) {
                            label = (String) ((Map) extensionUpdateModeNames).get(TeamExtensionUpdateModeEnum.Manager);
                        }
                        fieldMap.put("updatedExtensionUpdateMode", label);
                        break;
                    }
                    case AllMute: {
                        Object value = entry.getValue();
                        TeamAllMuteModeEnum allMuteMode = value instanceof TeamAllMuteModeEnum ? (TeamAllMuteModeEnum) value : null;
                        Object allMuteModeNames = TypeLabels.allMuteModeNames;
                        String label = (String) ((Map) allMuteModeNames).get(allMuteMode);
                        if (label == null) {
                            label = (String) ((Map) allMuteModeNames).get(TeamAllMuteModeEnum.Cancel);
                        }
                        fieldMap.put("updatedAllMuteMode", label);
                        break;
                    }
                    case MaxMemberCount: {
                        Object value = entry.getValue();
                        // A count that is not an Integer is stored as null rather than left out.
                        fieldMap.put("updatedMaxMemberCount", value instanceof Integer ? (Integer) value : null);
                        break;
                    }
                    default:
                        break;
                }
            }
            Map updatedMap = MapsKt.mapOf(new Pair("updatedFields", fieldMap));
            Map extensionMap = MapsKt.mapOf(
                    new Pair("extension", updateAttachment.getExtension()),
                    new Pair("messageType", TypeLabels.messageTypeName(MsgTypeEnum.notification)));
            // The updatedFields entry comes first, then extension and messageType, so the result
            // keeps that key order.
            LinkedHashMap merged = new LinkedHashMap<>(updatedMap);
            merged.putAll(extensionMap);
            map = merged;
        } else {
            MsgTypeEnum custom = MsgTypeEnum.custom;
            // For a non-custom type, this attachment class has no branch above. A non-null
            // attachment is logged with its class name, and an empty map results. A custom type
            // holding something other than a CustomAttachment also gives an empty map.
            if (messageType != custom) {
                if (attachment != null) {
                    String name = attachment.getClass().getName();
                    NimLogger.warn("AttachmentHelper", "message type " + messageType + " with unknown attachment type: " + name);
                }
                map = emptyMap;
            } else if (attachment instanceof CustomAttachment) {
                CustomAttachment customAttachment = (CustomAttachment) attachment;
                // Copies the custom data so that adding messageType leaves customAttachment.data
                // itself unchanged.
                LinkedHashMap customMap = new LinkedHashMap(customAttachment.data);
                customMap.put("messageType", TypeLabels.messageTypeName(custom));
                map = customMap;
            } else {
                map = emptyMap;
            }
        }
        Map typeMap;
        if (attachment instanceof NotificationAttachment) {
            typeMap = MapsKt.mapOf(new Pair("type", ((NotificationAttachment) attachment).getType().getValue()));
        } else {
            typeMap = emptyMap;
        }
        LinkedHashMap result = new LinkedHashMap<>(map);
        result.putAll(typeMap);
        return result;
    }

    /**
     * Needs both keys with non-null values and otherwise returns null. The values are cast to
     * Double, so an Integer coordinate such as 30 throws ClassCastException instead of being
     * converted.
     */
    public static LatLng parseLatLng(Map latLngMap) {
        if (latLngMap == null) return null;
        if (latLngMap.containsKey("latitude") && latLngMap.containsKey("longitude")) {
            Object lat = latLngMap.get("latitude");
            Object lng = latLngMap.get("longitude");
            if (lat != null && lng != null) {
                double latitude = ((Double) lat).doubleValue();
                double longitude = ((Double) lng).doubleValue();
                return new LatLng(latitude, longitude);
            }
            return null;
        }
        return null;
    }

    /**
     * Wraps map so that getOrThrow uses transform for missing keys. An existing TransformingMap is
     * unwrapped first, so the new transform replaces the old one instead of stacking, and repeated
     * wrapping still gives one layer.
     */
    public static Map wrapMapWithTransform(Map map, Function1 transform) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return map instanceof TransformingMap ? wrapMapWithTransform(((TransformingMap) map).map, transform) : new TransformingMap(map, transform);
    }

    /**
     * Also accepts Unicode space characters that Character.isWhitespace excludes, such as the
     * non-breaking space U+00A0.
     */
    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Converts each element with parseLatLng and returns null as soon as one fails, so the caller
     * gets all points or none. An empty list gives an empty ArrayList, and an element that is not
     * a Map throws ClassCastException.
     */
    public static ArrayList parseLatLngList(List latLngListMap) {
        if (latLngListMap == null) return null;

        LatLng latLng;
        ArrayList npoints = new ArrayList();
        for (Iterator iterator = latLngListMap.iterator(); iterator.hasNext(); ) {
            latLng = parseLatLng((Map) iterator.next());
            if (latLng == null) {
                return null;
            }
            npoints.add(latLng);
        }
        if (npoints.size() != latLngListMap.size()) {
            return null;
        } else {
            return npoints;
        }
    }

    /**
     * The three log helpers share the "mcssdk---" tag and the "MCS-->" prefix. This one follows
     * debugLogEnabled; the other two follow errorLogEnabled.
     */
    public static void logDebug(String content) {
        if (debugLogEnabled) Log.d("mcssdk---", "MCS-->" + content);
    }

    public static void logError(String content) {
        if (errorLogEnabled) Log.e("mcssdk---", "MCS-->" + content);
    }

    public static void logNotRegistered() {
        if (errorLogEnabled) Log.e("mcssdk---", "MCS-->please call the register first!");
    }

    /**
     * Rejects NaN and both infinities with a message built from name, such as "scale must not be
     * NaN". Every finite value passes, including zero and negatives.
     */
    public static void checkFinite(String name, float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException(name.concat(" must not be NaN"));
        }
        if (Float.isInfinite(value)) {
            throw new IllegalArgumentException(name.concat(" must not be infinite"));
        }
    }

    /**
     * Accepts radixes 2 to 36 inclusive, the range Character.digit supports. Anything else throws,
     * and the valid range is appended to the message text.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException(com.netease.nimlib.app.c_2.h(radix, "radix ", " was not in valid range ")
                    .append(new IntRange(2, 36, 1)).toString());
        }
    }

    public static void submitRegistrationTask(final PushChannel pushChannel, final Context context, final String appId) {
        PingScheduler.getInstance(context).schedule(new PushTask(pushChannel, context, appId), 0);
    }

    /**
     * Below API 33, POST_NOTIFICATIONS cannot be checked as a runtime permission. The answer then
     * comes from whether notifications are enabled for the app, mapped to PERMISSION_GRANTED or
     * PERMISSION_DENIED. Any other permission is checked for the current process id and uid. A
     * null permission throws NullPointerException.
     */
    public static int checkSelfPermission(final Context context, final String s) {
        if (s != null) {
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", s)) {
                return NotificationPermissions.isEnabled(new NotificationManagerHelper(context).manager) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            return context.checkPermission(s, android.os.Process.myPid(), android.os.Process.myUid());
        }
        throw new NullPointerException("permission must be non-null");
    }

    /**
     * Acts only when a HUAWEI token is cached and no FCM token is. It then starts the push
     * client's service with a thirdparty intent carrying level 2 and the HUAWEI preferences key as
     * its description. In every other case nothing is sent.
     */
    public static void sendThirdPartyPromptIfNeeded(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String huaweiTokenKey = getPushTokenKey(PushChannel.ASSEMBLE_PUSH_HUAWEI);
        String fcmTokenKey = getPushTokenKey(PushChannel.ASSEMBLE_PUSH_FCM);
        String huaweiToken = sharedPreferences.getString(huaweiTokenKey, "");
        String fcmToken = sharedPreferences.getString(fcmTokenKey, "");
        if (!TextUtils.isEmpty(huaweiToken) && TextUtils.isEmpty(fcmToken)) {
            PushClient client = PushClient.getInstance(context);
            Intent intent = client.createIntent();
            intent.setAction("com.xiaomi.mipush.thirdparty");
            intent.putExtra("com.xiaomi.mipush.thirdparty_LEVEL", 2);
            intent.putExtra("com.xiaomi.mipush.thirdparty_DESC", huaweiTokenKey);
            client.startService(intent);
        }
    }

    /**
     * Creates a coroutine from invocation with both continuations, then resumes it with Unit
     * through its interceptor. If creating or starting it throws, the failure is first delivered
     * to continuationCallback2 as a failed Result. It is then rethrown to the caller, so both the
     * completion and the caller see the same error.
     */
    public static void runCoroutineBlocking(final Invocation invocation, final Continuation continuationCallback, final Continuation continuationCallback2) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(((BaseContinuationImpl) invocation).create(continuationCallback, continuationCallback2)), Unit.INSTANCE, null);
            return;
        } catch (final Throwable t) {
            continuationCallback2.resumeWith(kotlin.ResultKt.createFailure(t));
            throw t;
        }
    }

    /**
     * Checks the push services in packageInfo and throws ApiRequirementException on the first
     * problem. hashMap2 holds each required service with its expected exported flag and
     * permission. Each matching declaration that passes is removed from it, and its process name
     * is recorded in hashMap. Anything left over is reported as missing. Finally the two
     * message-handling services must share a process, as must the job and push services when both
     * are declared.
     */
    public static void checkServices(final Context context, final PackageInfo packageInfo) {
        final HashMap hashMap = new HashMap();
        final HashMap hashMap2 = new HashMap();
        hashMap2.put(PushMessageHandler.class.getCanonicalName(), new ComponentRule(true, ""));
        hashMap2.put(MessageHandleService.class.getCanonicalName(), new ComponentRule(false, ""));
        // When push is unavailable, the job and push services are always required. When it is
        // available, they are required only if the manifest already declares at least one of them.
        if (!PushClient.getInstance(context).isPushAvailable()) {
            hashMap2.put("com.xiaomi.push.service.XMJobService", new ComponentRule(false, "android.permission.BIND_JOB_SERVICE"));
            hashMap2.put("com.xiaomi.push.service.XMPushService", new ComponentRule(false, ""));
        } else {
            String[] array = {"com.xiaomi.push.service.XMJobService", "com.xiaomi.push.service.XMPushService"};
            boolean b = false;
            final ServiceInfo[] services = packageInfo.services;
            for (int length = services == null ? 0 : services.length, i = 0; i < length; ++i) {
                final ServiceInfo serviceInfo = services[i];
                if (serviceInfo.name != null) {
                    for (int j = 0; j < 2; ++j) {
                        if (TextUtils.equals(array[j], serviceInfo.name)) {
                            b = true;
                            break;
                        }
                    }
                }
                if (b) {
                    break;
                }
            }
            if (b) {
                hashMap2.put("com.xiaomi.push.service.XMJobService", new ComponentRule(false, "android.permission.BIND_JOB_SERVICE"));
                hashMap2.put("com.xiaomi.push.service.XMPushService", new ComponentRule(false, ""));
            }
        }
        PushContextHolder.checkContext(context, "context");
        // These FCM and COS registrations happen before the manifest checks below, so they take
        // effect even when a later check throws.
        PushSender.getInstance(context).register(PushChannel.ASSEMBLE_PUSH_FCM);
        PushSender.getInstance(context).register(PushChannel.ASSEMBLE_PUSH_COS);
        final ServiceInfo[] services2 = packageInfo.services;
        if (services2 != null) {
            for (final ServiceInfo serviceInfo2 : services2) {
                if (TextUtils.isEmpty(serviceInfo2.name) || !hashMap2.containsKey(serviceInfo2.name)) {
                    continue;
                }
                final ComponentRule componentRule = (ComponentRule) hashMap2.remove(serviceInfo2.name);
                if (!serviceInfo2.enabled) {
                    // The enabled message always states true, because every rule in hashMap2 needs
                    // the service enabled.
                    throw new ApiRequirementException(String.format("<service android:name=\"%1$s\" .../> in AndroidManifest had the wrong enabled attribute, which should be android:enabled=%2$b.", serviceInfo2.name, true));
                }
                if (componentRule.exported != serviceInfo2.exported) {
                    throw new ApiRequirementException(String.format("<service android:name=\"%1$s\" .../> in AndroidManifest had the wrong exported attribute, which should be android:exported=%2$b.", serviceInfo2.name, componentRule.exported));
                }
                final String permission = componentRule.permission;
                // An empty permission in the rule means the declared permission is not compared.
                if (!TextUtils.isEmpty(permission) && !TextUtils.equals(permission, serviceInfo2.permission)) {
                    throw new ApiRequirementException(String.format("<service android:name=\"%1$s\" .../> in AndroidManifest had the wrong permission attribute, which should be android:permission=\"%2$s\".", serviceInfo2.name, permission));
                }
                hashMap.put(serviceInfo2.name, serviceInfo2.processName);
                if (hashMap2.isEmpty()) {
                    break;
                }
            }
        }
        if (!hashMap2.isEmpty()) {
            // Names only one leftover service. When several are missing, which one is named
            // depends on HashMap order.
            throw new ApiRequirementException(String.format("<service android:name=\"%1$s\" .../> is missing or disabled in AndroidManifest.", hashMap2.keySet().iterator().next()));
        }
        if (!TextUtils.equals((CharSequence) hashMap.get(PushMessageHandler.class.getCanonicalName()), (CharSequence) hashMap.get(MessageHandleService.class.getCanonicalName()))) {
            throw new ApiRequirementException(String.format("\"%1$s\" and \"%2$s\" must be running in the same process.", PushMessageHandler.class.getCanonicalName(), MessageHandleService.class.getCanonicalName()));
        }
        // The job and push services are compared only when both passed validation. When one is
        // declared and the other is not, the missing one was already reported above.
        if (hashMap.containsKey("com.xiaomi.push.service.XMJobService") && hashMap.containsKey("com.xiaomi.push.service.XMPushService") && !TextUtils.equals((CharSequence) hashMap.get("com.xiaomi.push.service.XMJobService"), (CharSequence) hashMap.get("com.xiaomi.push.service.XMPushService"))) {
            throw new ApiRequirementException(String.format("\"%1$s\" and \"%2$s\" must be running in the same process.", "com.xiaomi.push.service.XMJobService", "com.xiaomi.push.service.XMPushService"));
        }
    }

    /**
     * Follows the same registration pattern as setUpCookieManagerChannels. The channels are
     * scrollTo, scrollBy, getScrollPosition and setOverScrollMode in that order, with
     * WebViewScrollHandler indexes 0 to 3.
     */
    public static void setUpWebViewScrollChannels(BinaryMessenger binaryMessenger, WebViewScrollApi webViewScrollApi) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        ApiRegistry registry;
        MessageEnvelope messageCodec;
        if (webViewScrollApi != null && (registry = webViewScrollApi.registry) != null) {
            messageCodec = registry.codec();
        } else {
            messageCodec = new BridgeMessageCodec(0);
        }
        ChannelMessageSender basicMessageChannel = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.scrollTo", messageCodec, null);
        if (webViewScrollApi != null) {
            basicMessageChannel.setMessageHandler(new WebViewScrollHandler(webViewScrollApi, 0));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        ChannelMessageSender basicMessageChannel2 = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.scrollBy", messageCodec, null);
        if (webViewScrollApi != null) {
            basicMessageChannel2.setMessageHandler(new WebViewScrollHandler(webViewScrollApi, 1));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        ChannelMessageSender basicMessageChannel3 = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.getScrollPosition", messageCodec, null);
        if (webViewScrollApi != null) {
            basicMessageChannel3.setMessageHandler(new WebViewScrollHandler(webViewScrollApi, 2));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        ChannelMessageSender basicMessageChannel4 = new ChannelMessageSender(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setOverScrollMode", messageCodec, null);
        if (webViewScrollApi != null) {
            basicMessageChannel4.setMessageHandler(new WebViewScrollHandler(webViewScrollApi, 3));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
    }

    /**
     * flags[0] is the expected enabled value and flags[1] the expected exported value. Both are
     * unboxed, so a null element throws NullPointerException. The enabled check runs first, so a
     * receiver wrong on both counts reports only the enabled attribute.
     */
    public static void checkReceiverFlags(ActivityInfo activityInfo, Boolean[] flags) {
        if (flags[0] != activityInfo.enabled) {
            throw new ApiRequirementException(String.format("<receiver android:name=\"%1$s\" .../> in AndroidManifest had the wrong enabled attribute, which should be android:enabled=%2$b.", activityInfo.name, flags[0]));
        }
        if (flags[1] != activityInfo.exported) {
            throw new ApiRequirementException(String.format("<receiver android:name=\"%1$s\" .../> in AndroidManifest had the wrong exported attribute, which should be android:exported=%2$b.", activityInfo.name, flags[1]));
        }
    }

    /**
     * Flattens a V2NIMError into code, desc and detail entries, in that order, with detail passed
     * through as returned.
     */
    public static final Map errorToMap(V2NIMError error) {
        Pair keyValuePair = new Pair("code", error.getCode());
        Pair keyValuePair2 = new Pair("desc", error.getDesc());

        Pair[] pairs = {keyValuePair, keyValuePair2, new Pair("detail", (error).getDetail())};
        return MapsKt.mapOf(pairs);
    }

    /**
     * Enum fields are turned into their numeric values with getValue(), so a null clientType or
     * reason throws NullPointerException here.
     */
    public static final Map kickedOfflineDetailToMap(V2NIMKickedOfflineDetail detail) {
        Pair[] pairs = {
                new Pair("clientType", detail.getClientType().getValue()),
                new Pair("reason", detail.getReason().getValue()),
                new Pair("reasonDesc", detail.getReasonDesc()),
                new Pair("customClientType", detail.getCustomClientType())};
        return MapsKt.mapOf(pairs);
    }

    /**
     * The client type becomes its numeric value, and the other fields are copied as returned,
     * timestamp included.
     */
    public static final Map loginClientToMap(V2NIMLoginClient client) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Pair[] pairs = {
                new Pair("type", client.getType().getValue()),
                new Pair("clientId", client.getClientId()),
                new Pair("os", client.getOs()),
                new Pair("customClientType", client.getCustomClientType()),
                new Pair("customTag", client.getCustomTag()),
                new Pair("timestamp", client.getTimestamp())};
        return MapsKt.mapOf(pairs);
    }

    /**
     * The app must define <package>.permission.MIPUSH_RECEIVE and also request it, together with
     * INTERNET, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE and VIBRATE. Requested permissions are
     * struck off a working set. Whatever remains is reported one at a time, and HashSet order
     * decides which one is named. If the custom permission is not defined at all, that is reported
     * instead.
     */
    public static void checkPushPermissions(Context context, PackageInfo packageInfo) {
        HashSet<String> uniquePermissions = new HashSet();
        String rceivePermission = context.getPackageName() + ".permission.MIPUSH_RECEIVE";
        uniquePermissions.addAll(Arrays.asList("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", rceivePermission, "android.permission.ACCESS_WIFI_STATE", "android.permission.VIBRATE"));
        boolean rceivePerExists = false;
        if (packageInfo.permissions != null) {
            for (PermissionInfo info : packageInfo.permissions) {
                if (rceivePermission.equals(info.name)) {
                    rceivePerExists = true;
                    // The request check runs only once the custom permission is found, and it then
                    // either breaks out or throws. So permission definitions after that one are
                    // never examined.
                    if (packageInfo.requestedPermissions != null) {
                        String[] requestedPermissions;
                        int len = (requestedPermissions = packageInfo.requestedPermissions).length;
                        for (int i = 0; i < len; i++) {
                            String permission = requestedPermissions[i];

                            if (!TextUtils.isEmpty(permission) && uniquePermissions.contains(permission)) {
                                uniquePermissions.remove(permission);
                                if (uniquePermissions.isEmpty()) {
                                    break;
                                }
                            }
                        }
                    }
                    if (uniquePermissions.isEmpty()) {
                        break;
                    }

                    throw new ApiRequirementException(String.format("<uses-permission android:name=\"%1$s\"/> is missing in AndroidManifest.", uniquePermissions.iterator().next()));
                }
            }
        }

        if (!rceivePerExists) {
            throw new ApiRequirementException(String.format("<permission android:name=\"%1$s\" .../> is undefined in AndroidManifest.", rceivePermission));
        }
    }

    /**
     * Converts a value into a form org.json accepts. null becomes JSONObject.NULL, and JSON values
     * pass through unchanged. Collections, arrays and maps are converted recursively, with map
     * keys cast to String. Boxed primitives and strings pass through; other java.* objects become
     * their toString(). Anything else, or an exception during conversion, becomes null. For
     * example, int[] {1, 2} becomes the JSONArray [1, 2].
     */
    public static Object toJsonValue(Object obj) {
        if (obj == null) {
            return JSONObject.NULL;
        }
        if (obj instanceof JSONArray || obj instanceof JSONObject) {
            return obj;
        }
        if (obj.equals(JSONObject.NULL)) {
            return obj;
        }
        try {
            if (obj instanceof Collection) {
                final JSONArray arr = new JSONArray();
                for (java.lang.Object object : (Collection) obj) {
                    arr.put(toJsonValue(object));
                }
                return arr;
            } else if (obj.getClass().isArray()) {
                final JSONArray arr = new JSONArray();
                final int length = Array.getLength(obj);
                for (int i = 0; i < length; ++i) {
                    arr.put(toJsonValue(Array.get(obj, i)));
                }
                return arr;
            } else if (obj instanceof Map) {
                final JSONObject o = new JSONObject();
                for (Map.Entry<String, java.lang.Object> entry : ((Map<String, java.lang.Object>) obj).entrySet()) {
                    o.put(entry.getKey(), toJsonValue(entry.getValue()));
                }
                return o;
            } else {
                if (obj instanceof Boolean || obj instanceof Byte || obj instanceof Character || obj instanceof Double || obj instanceof Float || obj instanceof Integer || obj instanceof Long || obj instanceof Short || obj instanceof String) {
                    return obj;
                }
                // Objects such as java.util.Date or java.math.BigDecimal land here and are sent as
                // their string form.
                if (obj.getClass().getPackage().getName().startsWith("java.")) {
                    return obj.toString();
                }
                obj = null;
            }
        } catch (final Exception ex) {
            obj = null;
        }
        return obj;
    }

    /**
     * Returns the activity that handles the image-picker action under the given flags, or null
     * when none matches. Callers can use a null result to tell that this picker is absent.
     */
    public static ResolveInfo resolvePickImagesActivity(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        return activity.getPackageManager().resolveActivity(new Intent("com.google.android.gms.provider.action.PICK_IMAGES"), 1114112);
    }

    /**
     * Same lookup as resolvePickImagesActivity, for the androidx picker action.
     */
    public static ResolveInfo resolveAndroidxPickImagesActivity(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        return activity.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112);
    }

    /**
     * Falls back to fallbackIndex only when the first attribute is absent, meaning null. An empty
     * string at index is returned as it is.
     */
    public static String getStringOrFallback(TypedArray typedArray, int index, int fallbackIndex) {
        String value = typedArray.getString(index);
        return value == null ? typedArray.getString(fallbackIndex) : value;
    }

    /**
     * When the current theme resolves n to a resource, returns the attribute id n itself, not the
     * resolved value; otherwise returns n2. The caller gets back the attribute id to use.
     */
    public static int resolveThemeAttr(final Context context, final int n, final int n2) {
        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(n, typedValue, true);
        if (typedValue.resourceId != 0) {
            return n;
        }
        return n2;
    }

    /**
     * Caches reflective handles for the media3 ScaleAndRotateTransformation builder. The early
     * return needs all three, so if a lookup fails after the constructor was cached, the next call
     * repeats every lookup. A missing class or method propagates as the declared exception.
     */
    public static void loadScaleRotateReflection() throws ClassNotFoundException, NoSuchMethodException {
        if (scaleRotateBuilderCtor != null && setRotationDegreesMethod != null && buildMethod != null) {
            return;
        }

        Class builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
        scaleRotateBuilderCtor = builderClass.getConstructor();
        setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", float.class);

        buildMethod = builderClass.getMethod("build");
    }

    /**
     * Rejects null or empty permission names first, with IllegalArgumentException. Below API 33,
     * the indices of POST_NOTIFICATIONS entries are collected in set, because that permission
     * cannot be requested there. With no such entries, the array goes straight to
     * PermissionRequests. If every entry is POST_NOTIFICATIONS, nothing is requested.
     */
    public static void requestPermissionsCompat(final Activity permissionTarget, final String[] array, final int n) {
        final HashSet<Object> set = new HashSet<Object>();
        for (int i = 0; i < array.length; ++i) {
            if (TextUtils.isEmpty(array[i])) {
                StringBuilder builder = new StringBuilder("Permission request for permissions ");
                throw new IllegalArgumentException(StringBuilderUtil.appendAndBuild(Arrays.toString(array), " must not contain null or empty values", builder));
            }
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(array[i], "android.permission.POST_NOTIFICATIONS")) {
                set.add(i);
            }
        }
        final int size = set.size();
        String[] array2;
        if (size > 0) {
            array2 = new String[array.length - size];
        } else {
            array2 = array;
        }
        if (size <= 0) {
            PermissionRequests.requestPermissions(permissionTarget, array, n);
            return;
        }

        if (size == array.length) {
            return;
        }
        int n2 = 0;
        // Copies the entries whose index is not in set into array2, keeping their order.
        for (int j = 0; j < array.length; ++j) {
            if (!set.contains(j)) {
                array2[n2] = array[j];
                ++n2;
            }
        }
        PermissionRequests.requestPermissions(permissionTarget, array, n);
    }

    /**
     * Reads the static ASSEMBLE_VERSION_CODE through reflection. A missing class or field is
     * logged and gives 0, which buildRegInfo treats as no version. A non-Integer value would throw
     * ClassCastException at the cast below.
     */
    public static int getAssembleVersionCode() {
        Object obj = null;
        try {
            obj = ReflectionUtils.getStaticField("ASSEMBLE_VERSION_CODE", ReflectUtils.loadClass(null, "com.xiaomi.assemble.control.AssembleConstants"), null);
        } catch (Exception e) {
            Log.w("JavaCalls",
                    "Meet exception when call getStaticField 'ASSEMBLE_VERSION_CODE' in com.xiaomi.assemble.control.AssembleConstants, "
                    + e);
        }
        Integer code = (Integer) obj;
        return code == null ? 0 : code.intValue();
    }

    /**
     * Parses "id#key#type#status", the layout formatCacheEntry writes, so "3#abc#1#0" gives id 3,
     * key "abc", type 1 and status 0. Empty input, fewer than four parts or any empty part gives
     * null, and extra parts are ignored. A non-numeric number field is caught and logged as a
     * debug line.
     */
    public static CacheEntry parseCacheEntry(String value) {
        CacheEntry entry = null;
        try {
            String[] parts;
            if (TextUtils.isEmpty(value)) {
                parts = null;
            } else {
                parts = value.split("#");
            }
            if (parts != null && parts.length >= 4 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])
                    && !TextUtils.isEmpty(parts[2]) && !TextUtils.isEmpty(parts[3])) {
                entry = new CacheEntry();
                entry.id = Integer.parseInt(parts[0]);
                entry.key = parts[1];
                entry.type = Integer.parseInt(parts[2]);
                entry.status = Integer.parseInt(parts[3]);
            }
        } catch (Exception e) {
            LogHolder.debug("parse per key error");
        }
        return entry;
    }

    /**
     * Inverse of parseCacheEntry. The key must not contain '#', or the string will not split back
     * into the same four parts.
     */
    public static String formatCacheEntry(CacheEntry entry) {
        return entry.id + "#" + entry.key + "#" + entry.type + "#" + entry.status;
    }

    /**
     * Derives the AES key: the three hex components are shifted and XORed into a password,
     * which is then stretched with PBE using the given salt, iteration count and algorithm.
     */
    public static SecretKeySpec buildAesKey(KeyParams keyParams) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String firstComponent = (String) keyParams.firstComponent;
        if (!TextUtils.isEmpty(firstComponent)) {
            String secondComponent = (String) keyParams.secondComponent;
            if (!TextUtils.isEmpty(secondComponent)) {
                String thirdComponent = (String) keyParams.thirdComponent;
                if (!TextUtils.isEmpty(thirdComponent)) {
                    String salt = (String) keyParams.salt;
                    if (!TextUtils.isEmpty(salt) && firstComponent.length() == secondComponent.length()
                            && secondComponent.length() == thirdComponent.length()) {
                        int length = thirdComponent.length();
                        int keyLength = keyParams.keyLength;
                        // Each component is hex text, so its length must be twice the key length
                        // in bytes. For example, keyLength 16 needs 32 hex characters per
                        // component and gives a 128-bit key below.
                        if (length == keyLength * 2) {
                            int iterationCount = keyParams.iterationCount;
                            // An iteration count of 0 passes this check, but PBEKeySpec throws
                            // IllegalArgumentException for counts that are not positive.
                            if (iterationCount >= 0) {
                                String algorithm = (String) keyParams.algorithm;
                                if (!TextUtils.isEmpty(algorithm)) {
                                    Log.d("AGC_Keys", "build aes key, iterationCount:" + iterationCount);
                                    byte[] first = HexCodec.decode(firstComponent);
                                    byte[] second = HexCodec.decode(secondComponent);
                                    byte[] third = HexCodec.decode(thirdComponent);
                                    // Order matters: the first component is shifted left by 4
                                    // before the XOR with the second, the result is shifted right
                                    // by 6, and only then is it XORed with the third. Any
                                    // reordering gives a different password and so a different
                                    // key.
                                    shiftBytes(first, -4);
                                    byte[] combined = xorBytes(first, second);
                                    shiftBytes(combined, 6);
                                    String password = HexCodec.encode(xorBytes(combined, third));
                                    // The password is the hex text of the combined bytes, and
                                    // keyLength * 8 gives the derived key length in bits.
                                    Key key = SecretKeyFactory.getInstance(algorithm)
                                            .generateSecret(new PBEKeySpec(password.toCharArray(), HexCodec.decode(salt), iterationCount, keyLength * 8));
                                    Log.d("AGC_Keys", "build aes key end");
                                    return new SecretKeySpec(key.getEncoded(), "AES");
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed precondition above ends here with the same message, which does not say
        // which check failed.
        throw new IllegalArgumentException("invalid data for generating the key.");
    }

    /**
     * Packs an error as three strings in a fixed order: the toString form, the simple class name,
     * and the cause with the full stack trace.
     */
    public static ArrayList wrapError(Throwable e) {
        ArrayList list = new ArrayList<>(3);
        list.add(e.toString());
        list.add(e.getClass().getSimpleName());
        list.add("Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
        return list;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
