/*
 * Routes push-service broadcast intents to an app's PushCallback, with one handler instance per
 * message kind chosen by the type given to the constructor. handleMessage first checks that the
 * intent carries the push action and the "method" extra that getHandlerAction maps to this type.
 * getHandlerMessage then parses the intent into a message or status object, updating stored push
 * IDs for register and unregister results along the way. Click messages must also pass
 * verifySecuritySign, which RSA-decrypts the message's signature with a public key taken from
 * shared preferences, a string resource or a network fetch, and compares the signed fields to the
 * message. Accepted messages are logged for tracking where applicable and handed to the matching
 * callback; clicks also start an activity and remove the shown notification.
 */
package app.push.handler;

import app.push.request.HttpRequest;

import app.push.registry.ApiRegistry;

import app.push.message.NotifyInfo;

import app.push.message.SecurityMessageData;

import app.push.log.Logger;

import app.push.response.HttpResponse;

import app.push.mapper.PushMessageMapper;

import app.push.message.PushMessageData;

import app.push.callback.PushCallback;

import app.push.storage.PushIdPreferences;

import app.push.notify.NotifyHolder;

import app.push.notification.NotifyRequest;

import app.push.crypto.CryptoUtils;

import app.push.util.PushUtils;

import app.push.status.PushSwitchStatus;
import app.push.status.RegisterStatus;
import app.push.status.SubAliasStatus;
import app.push.status.SubTagsStatus;
import app.push.status.UnRegisterStatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.push.util.SdkHelpers;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds only its handler type. All parsing, checking and dispatch run synchronously
 * inside handleMessage on the caller's thread, including blocking HTTP requests when a click
 * signature fails with the local key.
 */
public final class MessageHandler {

    private static final String TAG = "MessageHandler";
    /**
     * Intent action every handled broadcast must carry; an intent with any other action is
     * rejected before any parsing.
     */
    private static final String MESSAGE_ACTION_ARRIVED = "com.meizu.flyme.push.intent.MESSAGE";
    private static final String KEY_METHOD = "method";
    /**
     * Name of the private shared-preferences file and the key in it under which the last public
     * key that verified a signature is cached.
     */
    private static final String COM_MEIZU_FLYME_PUSH = "com.meizu.flyme.push";
    private static final String PUBLIC_KEY = "encryption_public_key";

    /**
     * Keys read from the public-key response JSON; only the "value" entry is kept, the other two
     * are read and discarded.
     */
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_VALUE = "value";

    /**
     * Keys inside the decrypted signature JSON; each one that is absent leaves the default set in
     * verifySecuritySign.
     */
    private static final String TAG_EXPIRE_TIME = "tt";
    private static final String TAG_TASK_ID = "ti";
    private static final String TAG_TITLE = "tl";
    private static final String TAG_CONTENT = "cont";
    private static final String TAG_CLICK_TYPE = "ct";
    private static final String TAG_PARAM = "pm";

    /**
     * Its string form "-1" is the default signed task ID, and a signed task ID equal to it makes
     * verifySecuritySign skip the task-ID comparison.
     */
    private static final int PUSH_ID_INVALID = -1;
    /**
     * Click types as found in PushMessageData.clickType and in the signed "ct" field; -1 marks a
     * signature with no click type, which never verifies.
     */
    private static final int CLICK_TYPE_INVALID = -1;
    private static final int CLICK_TYPE_START_ACTIVITY = 0;
    private static final int CLICK_TYPE_START_USER_ACTIVITY = 1;
    private static final int CLICK_TYPE_START_WEB = 2;
    private static final int CLICK_TYPE_SELF_DEFINE_ACTION = 3;

    /**
     * Handler types. The constructor's value selects the accepted "method" extra, the parser and
     * the callback; type 7 and any unlisted value take the default branches, i.e. the pass-through
     * path.
     */
    private static final int NOTIFICATION_ARRIVED_TYPE = 0;
    private static final int NOTIFICATION_CLICK_TYPE = 1;
    private static final int PUSH_STATUS_TYPE = 2;
    private static final int REGISTER_STATUS_TYPE = 3;
    private static final int SUB_ALIAS_STATUS_TYPE = 4;
    private static final int SUB_TAGS_STATUS_TYPE = 5;
    private static final int UNREGISTER_STATUS_TYPE = 6;
    private static final int MESSAGE_RECEIVE_PASS_THROUGH_TYPE = 7;

    /**
     * Fixed at construction; every switch in this class branches on it.
     */
    public final int type;

    public MessageHandler(int type) {
        this.type = type;
    }

    public final void onEmptyEvent(Context context, Object object) {
    }

    /**
     * Returns false when the intent is not addressed to this handler, or when a click message is
     * null or fails the signature check. Otherwise it returns true, even when parsing yielded null
     * and no callback ran.
     */
    public final boolean handleMessage(final Context context, final Intent intent, final PushCallback callback) {
        // Both conditions must hold; a missing "method" extra gives null, which equals() rejects.
        boolean isMessageMatch = MESSAGE_ACTION_ARRIVED.equals(intent.getAction()) &&
                getHandlerAction(type).equals(intent.getStringExtra(KEY_METHOD));
        Logger.debug(TAG, "messageMatch result: " + isMessageMatch);

        if (!isMessageMatch) {
            return false;
        }

        // Parsing runs before the security check, so the push-ID updates done for register and
        // unregister results happen here whenever the intent matches.
        Object currentHandlerMessage = getHandlerMessage(context, intent, type);

        // Only type 1, the click type, is checked; every other type keeps true and goes straight
        // to dispatch.
        boolean securityCheckFlag = true;
        if (type == 1) {
            PushMessageData messageData = (PushMessageData) currentHandlerMessage;
            // A click message that failed to parse falls to the else at the bottom and is
            // rejected.
            if (messageData != null) {
                NotifyInfo info = messageData.notifyInfo;
                String signature = info != null ? info.signature : null;
                if (!TextUtils.isEmpty(signature)) {
                    // Key lookup order: cached preference first, then the bundled resource if the
                    // preference is empty, then the network if verification with that key fails.
                    String localPublicKey = context.getSharedPreferences(COM_MEIZU_FLYME_PUSH, Context.MODE_PRIVATE).getString(PUBLIC_KEY, "");
                    Logger.debug(TAG, "local public key is: " + localPublicKey);

                    // An empty or absent preference (getString falls back to "") means no key has
                    // been cached yet.
                    if (TextUtils.isEmpty(localPublicKey)) {
                        // public key bundled as a string resource
                        String resourcePublicKey = context.getString(2131689675);
                        Logger.debug(TAG, "resources public key is: " + resourcePublicKey);
                        localPublicKey = resourcePublicKey;
                    }

                    // First attempt uses the cached or bundled key; success skips all network
                    // work.
                    boolean flag = verifySecuritySign(localPublicKey, messageData, signature);
                    if (flag) {
                        Logger.debug(TAG, "security check passed");
                        securityCheckFlag = true;
                    } else {
                        String publicKey = null;
                        // At most two fetch attempts. The loop stops early on the first 200
                        // response whose JSON has a non-empty "value", so publicKey is non-empty
                        // on break and null or empty after two failures.
                        int mRetryCount = 2;
                        for (int i = 0; i < mRetryCount; i++) {

                            // The configured builder is copied into the request actually used; its
                            // URL and timeouts drive the connection below.
                            HttpRequest requestBuilder = new HttpRequest("https://api-push.meizu.com/garcia/api/server/getPublicKey");
                            // Connect and read each wait up to 5000 ms, so two failing attempts
                            // can block for tens of seconds.
                            requestBuilder.connectTimeout = 5000;
                            requestBuilder.readTimeout = 5000;
                            HttpRequest mPublicKeyRequest = new HttpRequest(requestBuilder);
                            String url = mPublicKeyRequest.url;
                            Log.d("NetworkRequestUtils", "networking request url:" + url);
                            Log.d("NetworkRequestUtils", "networking request parameters:null");

                            HttpURLConnection connection = null;
                            BufferedInputStream inputStream = null;
                            HttpResponse mPublicKeyResponse;
                            try {
                                connection = (HttpURLConnection) new URL(url).openConnection();
                                connection.setRequestMethod("GET");
                                int connectTimeout = mPublicKeyRequest.connectTimeout;
                                // A zero timeout leaves the connection's own default in place
                                // instead of setting it.
                                if (connectTimeout != 0) {
                                    connection.setConnectTimeout(connectTimeout);
                                }
                                int readTimeout = mPublicKeyRequest.readTimeout;
                                if (readTimeout != 0) {
                                    connection.setReadTimeout(readTimeout);
                                }
                                connection.setUseCaches(false);
                                connection.setDoInput(true);
                                connection.setDoOutput(false);
                                // getResponseCode sends the GET and waits for the status line.
                                int responseCode = connection.getResponseCode();
                                // For non-200 statuses the error stream is read instead, so the
                                // body and code are still recorded in the response.
                                if (responseCode == HttpURLConnection.HTTP_OK) {
                                    inputStream = new BufferedInputStream(connection.getInputStream());
                                } else {
                                    inputStream = new BufferedInputStream(connection.getErrorStream());
                                }
                                String content = PushUtils.readStreamAsString(inputStream);
                                HttpResponse responseBuilder = new HttpResponse();
                                responseBuilder.request = mPublicKeyRequest;
                                responseBuilder.code = responseCode;
                                responseBuilder.message = connection.getResponseMessage();
                                responseBuilder.content = content;
                                responseBuilder.headers = connection.getHeaderFields();
                                mPublicKeyResponse = new HttpResponse(responseBuilder);
                            } catch (Exception e) {
                                e.printStackTrace();
                                HttpResponse responseBuilder = new HttpResponse();
                                responseBuilder.exception = e;
                                responseBuilder.message = e.getMessage();
                                mPublicKeyResponse = new HttpResponse(responseBuilder);
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (mPublicKeyResponse.code == HttpURLConnection.HTTP_OK) {
                                // Cleared per 200 response so that an unparsable body or a missing
                                // "value" leaves no key from this attempt.
                                publicKey = null;
                                String response = mPublicKeyResponse.content;
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (!jsonObject.isNull(KEY_CODE)) {
                                            jsonObject.getString(KEY_CODE);
                                        }
                                        if (!jsonObject.isNull(KEY_MESSAGE)) {
                                            jsonObject.getString(KEY_MESSAGE);
                                        }
                                        if (!jsonObject.isNull(KEY_VALUE)) {
                                            publicKey = jsonObject.getString(KEY_VALUE);
                                        }
                                    } catch (JSONException e) {
                                        Logger.error("SecurityMessageData", "covert json error " + e.getMessage());
                                    }
                                }
                                if (!TextUtils.isEmpty(publicKey)) {
                                    break;
                                }
                            }
                        }

                        Logger.debug(TAG, "network request public key: " + publicKey);
                        // If both attempts produced no key, publicKey is null or empty and
                        // verifySecuritySign returns false at once.
                        flag = verifySecuritySign(publicKey, messageData, signature);
                        if (flag) {
                            // The fetched key is cached only after it verifies, so the next click
                            // message tries it first and usually avoids the network.
                            context.getSharedPreferences(COM_MEIZU_FLYME_PUSH, Context.MODE_PRIVATE).edit().putString(PUBLIC_KEY, publicKey).apply();
                            Logger.debug(TAG, "security check passed");
                            securityCheckFlag = true;
                        } else {
                            Logger.error(TAG, "security check fail");
                            securityCheckFlag = false;
                        }
                    }
                } else {
                    // A click message without a signature is always rejected; there is no unsigned
                    // path.
                    Logger.error(TAG, "message does not contain signature field");
                    securityCheckFlag = false;
                }
            } else {
                // Reached when getHandlerMessage returned null for a click intent.
                securityCheckFlag = false;
            }
        }

        if (!securityCheckFlag) {
            Logger.error(TAG, "invalid push message");
            return false;
        }

        Logger.debug(TAG, "current Handler message " + currentHandlerMessage);

        // Tracking runs before dispatch and only for clicks and pass-through messages, each with
        // its own event tag; null messages skip it.
        switch (type) {
            case NOTIFICATION_CLICK_TYPE:
                PushMessageData messageData = (PushMessageData) currentHandlerMessage;
                if (messageData != null) {
                    SdkHelpers.logTrackingEvent(context, messageData.packageName, messageData.taskId, messageData.seqId, "cpm", messageData.pushTimestamp);
                }
                break;
            case MESSAGE_RECEIVE_PASS_THROUGH_TYPE:
                messageData = (PushMessageData) currentHandlerMessage;
                if (messageData != null) {
                    SdkHelpers.logTrackingEvent(context, messageData.packageName, messageData.taskId, messageData.seqId, "rpe", messageData.pushTimestamp);
                }
                break;
        }

        // Dispatch. The default branch handles type 7 and any unlisted type as a pass-through
        // message.
        switch (type) {
            default:
                PushMessageData pushMessageData = (PushMessageData) currentHandlerMessage;
                // A null message or empty message text skips the callback, yet handleMessage still
                // returns true.
                if (pushMessageData != null && !TextUtils.isEmpty(pushMessageData.message)) {
                    String taskId = pushMessageData.taskId;
                    String seqId = pushMessageData.seqId;
                    String timestamp = pushMessageData.pushTimestamp;
                    // Null or empty IDs become "" so the JSON always has all three keys; for
                    // example taskId "42", seqId null and timestamp "" give task_id "42", seq_id
                    // "" and push_timestamp "".
                    taskId = TextUtils.isEmpty(taskId) ? "" : taskId;
                    seqId = TextUtils.isEmpty(seqId) ? "" : seqId;
                    timestamp = TextUtils.isEmpty(timestamp) ? "" : timestamp;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("task_id", taskId);
                    map.put("seq_id", seqId);
                    map.put("push_timestamp", timestamp);
                    JSONObject jsonObject = new JSONObject(map);
                    String platformExtra = jsonObject.toString();
                    callback.onMessage(context, pushMessageData.message, platformExtra);
                }
                break;
            case NOTIFICATION_ARRIVED_TYPE:
                PushMessageData arrivedData = (PushMessageData) currentHandlerMessage;
                if (arrivedData != null) {
                    // The callback gets the mapped public form of the message, not PushMessageData
                    // itself.
                    callback.onNotificationArrived(context, PushMessageMapper.map(arrivedData));
                }
                break;
            case NOTIFICATION_CLICK_TYPE:
                PushMessageData messageData = (PushMessageData) currentHandlerMessage;
                if (messageData == null) {
                    break;
                }
                // The target package is the message's URI package when set, otherwise the
                // message's own package name.
                String openClassName = messageData.uriPackageName;

                if (TextUtils.isEmpty(openClassName)) {
                    openClassName = messageData.packageName;
                }
                Logger.debug("NotificationClickHandler", "openClassName is " + openClassName);
                Intent launchIntent = null;
                // Type 0 uses the package's launcher intent; if the package has no launcher
                // activity this is null and nothing is started, though the callback below still
                // runs.
                if (messageData.clickType == CLICK_TYPE_START_ACTIVITY) {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage(openClassName);
                    if (launchIntent != null) {
                        HashMap<String, String> m = messageData.extras;
                        if (m != null) {
                            for (Map.Entry<String, String> entry : m.entrySet()) {
                                Logger.debug("NotificationClickHandler", " launcher activity key " + entry.getKey() + " value " + entry.getValue());
                                // Only entries whose key and value are both non-empty are copied,
                                // and always as string extras.
                                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                                    String value = entry.getValue();
                                    launchIntent.putExtra(entry.getKey(), value);
                                }
                            }
                        }
                    }
                } else if (CLICK_TYPE_START_USER_ACTIVITY == messageData.clickType) {
                    // Type 1 builds an explicit intent for the signed activity inside the target
                    // package, carrying the same filtered extras.
                    launchIntent = new Intent();
                    HashMap<String, String> m = messageData.extras;
                    if (m != null) {
                        for (Map.Entry<String, String> entry : m.entrySet()) {
                            Logger.debug("NotificationClickHandler", " key " + entry.getKey() + " value " + entry.getValue());
                            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                                String value = entry.getValue();
                                launchIntent.putExtra(entry.getKey(), value);
                            }
                        }
                    }

                    launchIntent.setClassName(openClassName, messageData.activity);

                    // 1 is Intent.URI_INTENT_SCHEME; the URI form is produced only for the log
                    // line.
                    String uri = launchIntent.toUri(1);
                    Logger.debug("NotificationClickHandler", uri);
                } else if (CLICK_TYPE_START_WEB == messageData.clickType) {
                    // Type 2 opens the web URL with ACTION_VIEW; when a URI package is given, only
                    // that app may handle it.
                    String webUrl = messageData.webUrl;
                    Uri webUri = Uri.parse(webUrl);
                    launchIntent = new Intent(Intent.ACTION_VIEW, webUri);

                    String uriPackage = messageData.uriPackageName;
                    if (!TextUtils.isEmpty(uriPackage)) {
                        launchIntent.setPackage(uriPackage);
                        Logger.debug("NotificationClickHandler", "set uri package " + uriPackage);
                    }
                } else if (CLICK_TYPE_SELF_DEFINE_ACTION == messageData.clickType) {
                    Logger.debug("NotificationClickHandler", "CLICK_TYPE_SELF_DEFINE_ACTION");
                    // A self-defined action starts nothing here; the app handles it through the
                    // click callback.
                    launchIntent = null;
                }

                // The click path passes only the task ID; seq_id and push_timestamp are always
                // empty strings here, unlike on the pass-through path.
                if (launchIntent != null) {
                    String taskId = messageData.taskId;
                    taskId = TextUtils.isEmpty(taskId) ? "" : taskId;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("task_id", taskId);
                    map.put("seq_id", "");
                    map.put("push_timestamp", "");
                    JSONObject jsonObject = new JSONObject(map);
                    launchIntent.putExtra("platform_extra", jsonObject.toString());
                }

                if (launchIntent != null) {
                    // NEW_TASK is needed because the context may not be an Activity, and starting
                    // an activity from such a context requires it.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(launchIntent);
                    } catch (Exception e) {
                        Logger.error("NotificationClickHandler", "Click message StartActivity error " + e.getMessage());
                    }
                }

                // The click callback fires only when both title and content are non-empty,
                // independently of whether an activity was started.
                boolean hasContent = !TextUtils.isEmpty(messageData.title) && !TextUtils.isEmpty(messageData.content);
                if (hasContent) {
                    callback.onNotificationClicked(context, PushMessageMapper.map(messageData));
                }

                // Removal prefers the notification key; the numeric ID is used only when the key
                // is empty.
                NotifyInfo notifyInfo = messageData.notifyInfo;
                if (notifyInfo != null) {
                    Logger.error(TAG, "delete notifyId " + notifyInfo.notifyId + " notifyKey " + notifyInfo.notifyKey);

                    if (!TextUtils.isEmpty(notifyInfo.notifyKey)) {
                        ApiRegistry registry = NotifyHolder.apiRegistry;
                        String notifyKey = notifyInfo.notifyKey;
                        NotifyRequest notifyRequest = registry.notifyRequest;
                        // The request object is shared through the registry, so mode, IDs and key
                        // are all set on every call to avoid carrying values from an earlier
                        // removal: mode 2 goes with a key and no IDs.
                        notifyRequest.mode = 2;
                        notifyRequest.notifyIds = null;
                        notifyRequest.notifyKey = notifyKey;
                        notifyRequest.execute(context);
                    } else {
                        ApiRegistry registry = NotifyHolder.apiRegistry;
                        int[] ids = new int[1];

                        ids[0] = notifyInfo.notifyId;
                        NotifyRequest notifyRequest = registry.notifyRequest;
                        // Mode 1 goes with a one-element ID array and no key.
                        notifyRequest.mode = 1;
                        notifyRequest.notifyIds = ids;
                        notifyRequest.notifyKey = null;
                        notifyRequest.execute(context);
                    }
                }
                break;
            // Status types simply forward the parsed object; a null parse result skips the
            // callback.
            case REGISTER_STATUS_TYPE: {
                RegisterStatus registerStatus = (RegisterStatus) currentHandlerMessage;
                if (registerStatus != null) {
                    callback.onRegisterStatus(context, registerStatus);
                }
                break;
            }
            case UNREGISTER_STATUS_TYPE: {
                UnRegisterStatus unRegisterStatus = (UnRegisterStatus) currentHandlerMessage;
                if (unRegisterStatus != null) {
                    callback.onUnRegisterStatus(context, unRegisterStatus);
                }
                break;
            }
            case SUB_ALIAS_STATUS_TYPE:
                SubAliasStatus subAliasStatus = (SubAliasStatus) currentHandlerMessage;
                if (subAliasStatus != null) {
                    callback.onSubAliasStatus(context, subAliasStatus);
                }
                break;
            case SUB_TAGS_STATUS_TYPE:
                SubTagsStatus subTagsStatus = (SubTagsStatus) currentHandlerMessage;
                if (subTagsStatus != null) {
                    callback.onSubTagsStatus(context, subTagsStatus);
                }
                break;
            case PUSH_STATUS_TYPE: {
                PushSwitchStatus pushSwitchStatus = (PushSwitchStatus) currentHandlerMessage;
                if (pushSwitchStatus != null) {
                    callback.onPushStatus(context, pushSwitchStatus);
                }
                break;
            }
        }
        
        Logger.debug(TAG, "send message end ");
        return true;
    }

    // value of the "method" extra this handler type accepts
    private static String getHandlerAction(int type) {
        // Type 7 and any unlisted type map to "message", matching the pass-through default in the
        // other switches.
        switch (type) {
            case NOTIFICATION_ARRIVED_TYPE:
                return "notification_arrived";
            case NOTIFICATION_CLICK_TYPE:
                return "private";
            case PUSH_STATUS_TYPE:
                return "push_status";
            case REGISTER_STATUS_TYPE:
                return "register_status";
            case SUB_ALIAS_STATUS_TYPE:
                return "sub_alias_status";
            case SUB_TAGS_STATUS_TYPE:
                return "sub_tags_status";
            case UNREGISTER_STATUS_TYPE:
                return "un_register_status";
            default:
                return "message";
        }
    }

    /**
     * Never throws: each branch returns null on an empty extra, a null parse result or any
     * exception. Every branch except the default reads the JSON from the "messageValue" extra.
     */
    private static Object getHandlerMessage(Context context, Intent intent, int type) {
        switch (type) {
            case NOTIFICATION_ARRIVED_TYPE:
                Logger.debug("NotificationArrivedHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("NotificationArrivedHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    // Arrived and click messages use the same parser and checks; only the log tag
                    // differs.
                    PushMessageData messageData = PushMessageData.parse(messageValue);
                    if (messageData == null) {
                        Logger.error("NotificationArrivedHandler", "getMessage fail, messageData is null");
                        return null;
                    }
                    Logger.debug("NotificationArrivedHandler", "getMessage success");
                    return messageData;
                } catch (Exception e) {
                    Logger.error("NotificationArrivedHandler", "getMessage error, " + e.getMessage());
                    return null;
                }
            case NOTIFICATION_CLICK_TYPE:
                Logger.debug("NotificationClickHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("NotificationClickHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    PushMessageData messageData = PushMessageData.parse(messageValue);
                    if (messageData == null) {
                        Logger.error("NotificationClickHandler", "getMessage fail, messageData is null");
                        return null;
                    }
                    Logger.debug("NotificationClickHandler", "getMessage success");
                    return messageData;
                } catch (Exception e) {
                    Logger.error("NotificationClickHandler", "getMessage error, " + e.getMessage());
                    return null;
                }
            case PUSH_STATUS_TYPE:
                Logger.debug("PushSwitchStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("PushSwitchStatusHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    PushSwitchStatus pushSwitchStatus = PushSwitchStatus.parse(messageValue);
                    if (pushSwitchStatus == null) {
                        Logger.error("PushSwitchStatusHandler", "getMessage fail, pushSwitchStatus is null");
                        return null;
                    }
                    // Non-200 codes are still returned so the callback can see failed status
                    // changes; the code only selects the log level.
                    String code = pushSwitchStatus.code;
                    if ("200".equals(code)) {
                        Logger.debug("PushSwitchStatusHandler", "getMessage success");
                    } else {
                        Logger.warn("PushSwitchStatusHandler", "getMessage warn, pushSwitchStatus code: " + code);
                    }
                    return pushSwitchStatus;
                } catch (Exception e) {
                    Logger.error("PushSwitchStatusHandler", "getMessage error, " + e.getMessage());
                    return null;
                }
            case REGISTER_STATUS_TYPE:
                Logger.debug("RegisterStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("RegisterStatusHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    RegisterStatus registerStatus = RegisterStatus.parse(messageValue);
                    if (registerStatus == null) {
                        Logger.error("RegisterStatusHandler", "getMessage fail, registerStatus is null");
                        return null;
                    }
                    // The push ID is stored only when non-empty, with an expiry of now in seconds
                    // plus expireTime; for example 1,000,000 plus 86,400 stores 1,086,400.
                    String pushId = registerStatus.pushId;
                    if (!TextUtils.isEmpty(pushId)) {
                        String packageName = registerStatus.packageName;
                        PushIdPreferences.savePushId(context, packageName, pushId);
                        PushIdPreferences.savePushIdSetTime(context, packageName, (int) (System.currentTimeMillis() / 1000L + registerStatus.expireTime));
                        Logger.debug("RegisterStatusHandler", "getMessage warn success, pushId: " + pushId);
                    } else {
                        Logger.warn("RegisterStatusHandler", "getMessage warn, pushId is empty");
                    }
                    // The status is returned even without a push ID, so the callback still runs.
                    return registerStatus;
                } catch (Exception e) {
                    Logger.error("RegisterStatusHandler", "getMessage error, " + e.getMessage());
                    return null;
                }
            case SUB_ALIAS_STATUS_TYPE:
                Logger.debug("SubScribeAliasStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("SubScribeAliasStatusHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    SubAliasStatus subAliasStatus = SubAliasStatus.parse(messageValue);
                    if (subAliasStatus == null) {
                        Logger.error("SubScribeAliasStatusHandler", "getMessage fail, subAliasStatus is null");
                        return null;
                    }
                    String code = subAliasStatus.code;
                    if ("200".equals(code)) {
                        Logger.debug("SubScribeAliasStatusHandler", "getMessage success");
                    } else {
                        Logger.warn("SubScribeAliasStatusHandler", "getMessage warn, subAliasStatus code: " + code);
                    }
                    return subAliasStatus;
                } catch (Exception e) {
                    Logger.error("SubScribeAliasStatusHandler", "return subAliasStatus; error, " + e.getMessage());
                    return null;
                }
            case SUB_TAGS_STATUS_TYPE:
                Logger.debug("SubScribeTagsStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("SubScribeTagsStatusHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    SubTagsStatus subTagsStatus = SubTagsStatus.parse(messageValue);
                    if (subTagsStatus == null) {
                        Logger.error("SubScribeTagsStatusHandler", "getMessage fail, subTagsStatus is null");
                        return null;
                    }
                    Logger.debug("SubScribeTagsStatusHandler", "getMessage success");
                    return subTagsStatus;
                } catch (Exception e) {
                    Logger.error("SubScribeTagsStatusHandler", "SubTagsStatus getMessage error, " + e.getMessage());
                    return null;
                }
            case UNREGISTER_STATUS_TYPE:
                Logger.debug("UnRegisterStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger.error("UnRegisterStatusHandler", "getMessage fail, messageValue is empty");
                        return null;
                    }
                    UnRegisterStatus unRegisterStatus = UnRegisterStatus.parse(messageValue);
                    if (unRegisterStatus == null) {
                        Logger.error("UnRegisterStatusHandler", "getMessage fail, unRegisterStatus is null");
                        return null;
                    }
                    // Only a successful unregister clears the stored push ID to "" and its time to
                    // 0; a failed one leaves both untouched.
                    if (unRegisterStatus.unRegisterSuccess) {
                        String packageName = unRegisterStatus.packageName;
                        PushIdPreferences.savePushId(context, packageName, "");
                        PushIdPreferences.savePushIdSetTime(context, packageName, 0);
                        Logger.debug("UnRegisterStatusHandler", "getMessage success");
                    } else {
                        Logger.warn("UnRegisterStatusHandler", "getMessage warn, UnRegister result is false");
                    }
                    return unRegisterStatus;
                } catch (Exception e) {
                    Logger.error("UnRegisterStatusHandler", "getMessage error, " + e.getMessage());
                    return null;
                }
            // Pass-through messages come from separate extras rather than JSON; a missing extra
            // leaves that field null, and the package is always this app's own.
            default:
                Logger.debug("ThroughMessageHandler", "getMessage start");
                PushMessageData throughMessage;
                try {
                    throughMessage = new PushMessageData();
                    throughMessage.taskId = intent.getStringExtra("extra_app_push_task_Id");
                    throughMessage.seqId = intent.getStringExtra("extra_app_push_seq_Id");
                    throughMessage.message = intent.getStringExtra("message");
                    throughMessage.pushTimestamp = intent.getStringExtra("extra_app_push_task_timestamp");
                    throughMessage.packageName = context.getPackageName();
                    Logger.debug("ThroughMessageHandler", "getMessage success");
                } catch (Exception e) {
                    Logger.error("ThroughMessageHandler", "getMessage error, " + e.getMessage());
                    throughMessage = null;
                }
                return throughMessage;
        }
    }

    /**
     * Returns true only when the signature decrypts to JSON whose expiry has not passed and whose
     * title, content, task ID and click-type parameter match the message. An empty key fails
     * immediately and any decryption or parse error falls through to the default values.
     */
    public static boolean verifySecuritySign(String publicKey, PushMessageData pushMessage, String sign) {
        if (TextUtils.isEmpty(publicKey)) {
            Logger.error(TAG, "security check fail, public key is null");
            return false;
        }

        String decryptSign = null;
        try {
            // With an empty signature nothing is decrypted and decryptSign stays null, so the JSON
            // parse below throws, is caught, and the defaults remain.
            if (publicKey != null && !TextUtils.isEmpty(sign)) {
                byte[] buffer = CryptoUtils.decodeBase64(sign);
                RSAPublicKey rsaPublicKey = CryptoUtils.parsePublicKey(publicKey);
                // RSA with PKCS#1 v1.5 padding in decrypt mode recovers the JSON that the sender
                // encrypted with the matching private key.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, rsaPublicKey);
                byte[] output = cipher.doFinal(buffer);
                decryptSign = new String(output, CryptoUtils.charset);
            }
        } catch (Exception e) {
            Logger.error("RSAUtils", "decrypt " + e.getMessage());
        }

        Logger.debug(TAG, "decrypt sign: " + decryptSign);

        // Defaults chosen so that an absent task ID skips its check while an absent click type
        // always fails.
        SecurityMessageData securityMessageData = new SecurityMessageData();
        securityMessageData.taskId = String.valueOf(PUSH_ID_INVALID);
        securityMessageData.title = "";
        securityMessageData.content = "";
        securityMessageData.clickType = CLICK_TYPE_INVALID;
        securityMessageData.param = "";

        try {
            JSONObject jsonObject = new JSONObject(decryptSign);
            if (!jsonObject.isNull(TAG_EXPIRE_TIME)) {
                securityMessageData.expireTime = jsonObject.getInt(TAG_EXPIRE_TIME);
            }
            if (!jsonObject.isNull(TAG_TASK_ID)) {
                securityMessageData.taskId = jsonObject.getString(TAG_TASK_ID);
            }
            if (!jsonObject.isNull(TAG_TITLE)) {
                securityMessageData.title = jsonObject.getString(TAG_TITLE);
            }
            if (!jsonObject.isNull(TAG_CONTENT)) {
                securityMessageData.content = jsonObject.getString(TAG_CONTENT);
            }
            if (!jsonObject.isNull(TAG_CLICK_TYPE)) {
                securityMessageData.clickType = jsonObject.getInt(TAG_CLICK_TYPE);
            }
            if (!jsonObject.isNull(TAG_PARAM)) {
                securityMessageData.param = jsonObject.getString(TAG_PARAM);
            }
        } catch (Exception e) {
            Logger.error("SecurityMessageData", "parse decryptSign error " + e.getMessage());
        }

        Logger.debug("SecurityMessageData", "securityMessageData " + securityMessageData);

        boolean result = false;
        // Both sides are in seconds; for example with "tt" 5000, a current time of 5000 passes and
        // 5001 is expired, since the test is strict.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        String title = securityMessageData.title;
        String content = securityMessageData.content;
        String taskId = securityMessageData.taskId;
        if (currentTimeMillis > securityMessageData.expireTime) {
            Logger.error("SecurityMessageData", "message expire");
        } else if (!title.equals(pushMessage.title)) {
            Logger.error("SecurityMessageData", "invalid title");
        } else if (!content.equals(pushMessage.content)) {
            Logger.error("SecurityMessageData", "invalid content");
        } else if (!String.valueOf(PUSH_ID_INVALID).equals(taskId) && !taskId.equals(pushMessage.taskId)) {
            Logger.error("SecurityMessageData", "invalid taskId");
        } else {
            // Click type 0 and any unlisted value fall to the default branch and pass with no
            // parameter check.
            switch (securityMessageData.clickType) {
                case CLICK_TYPE_INVALID:
                    Logger.error("SecurityMessageData", "invalid click type");
                    break;
                case CLICK_TYPE_START_USER_ACTIVITY:
                    // The signed parameter must equal the message's activity name exactly for type
                    // 1.
                    if (pushMessage.activity.equals(securityMessageData.param)) {
                        result = true;
                    } else {
                        Logger.error("SecurityMessageData", "invalid click activity");
                    }
                    break;
                case CLICK_TYPE_START_WEB:
                    // For type 2 the signed parameter must equal the message's web URL exactly.
                    if (pushMessage.webUrl.equals(securityMessageData.param)) {
                        result = true;
                    } else {
                        Logger.error("SecurityMessageData", "invalid web url");
                    }
                    break;
                case CLICK_TYPE_SELF_DEFINE_ACTION:
                    // For type 3 the self-defined actions of the mapped message are compared with
                    // the signed parameter.
                    if (PushMessageMapper.map(pushMessage).selfDefineActions.equals(securityMessageData.param)) {
                        result = true;
                    } else {
                        Logger.error("SecurityMessageData", "invalid self define");
                    }
                    break;
                default:
                    result = true;
                    break;
            }
        }

        Logger.debug(TAG, "check public key result: " + result);
        return result;
    }
}
