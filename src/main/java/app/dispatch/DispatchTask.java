/*
 * Packs a receiver, one argument and an integer kind into a Runnable, and run() switches on the
 * kind to cast both fields and carry out one action. The actions include returning a worker to its
 * pool, running a queued worker call, sending push requests or a failure broadcast, posting a web
 * view channel message, relaying chatroom and other SDK calls, merging player updates and
 * messages, refreshing playlists, scheduling a profile write, and handling an incoming RTSP
 * message. Each kind expects specific runtime types in target and argument, and a mismatch fails
 * with ClassCastException. Every kind without its own case falls to the RTSP handler.
 */
package app.dispatch;

import analytics.EventAction;
import analytics.MessageQueue;

import api.ApiRegistry;

import app.bridge.ChannelBridge;
import app.bridge.ChannelHandler;
import app.bridge.NotifyInfo;
import app.bridge.PluginHandler;
import app.bridge.RtspError;

import app.bridge.dispatch.WebViewChannel;
import app.bridge.dispatch.WebViewRegistry;

import app.push.util.ChannelMessageSender;
import app.push.util.PluginDispatcher;

import audio.AudioEventTask;
import audio.AudioSinkConfig;
import audio.PlayerHolder;
import audio.PlayerHost;

import app.bridge.dispatch.ReplyHandler;

import chat.ResultMapper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.google.common.base.Joiner;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.netease.nimlib.net.trace.TraceRoute;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMessage;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import rtsp.RtspSessionHeader;

import events.EventHolder;

import handlers.HandlerFactory;

import hls.PlaylistRef;
import hls.PlaylistSet;
import hls.SegmentTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.MediaParseException;
import media.NetworkCheck;
import media.PeriodInfo;

import mediautil.Assertions;
import util.Platform;
import mediautil.ValueSource;

import meizupush.PushStrategy;

import messaging.BinaryMessenger;
import messaging.MessageEnvelope;

import playback.ValueListener;

import player.ComponentListener;
import player.NetworkCheckList;
import player.PlaybackInfo;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerCallbacks;
import player.PlayerError;
import player.QueuedMessage;
import player.SourceHolder;
import player.UsageCounters;

import playlist.PlaylistEntry;

import app.push.log.Logger;

import pushmodel.PushMessage;

import rtsp.RtpInfoParser;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspHeadersBuilder;
import rtsp.RtspMessages;
import rtsp.Range;
import rtsp.RtspRequest;
import rtsp.SessionDescriptionParser;
import rtsp.TransportError;

import source.PeriodId;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DispatchTask implements Runnable {

    /**
     * Receiver of the action, whose runtime type depends on kind: for example a HandlerWorker for
     * kind 1 or a PushStrategy for kind 28.
     */
    public final Object target;
    /**
     * Single input to the action, cast per kind; for the RTSP kind it is the incoming message
     * split into lines.
     */
    public final Object argument;
    /**
     * Selects the branch of run() and is fixed at construction.
     */
    public final int kind;

    /**
     * Builds the kind-1 task that moves handlerWrapper from weakParam's running set to its
     * available set when run.
     */
    public DispatchTask(WorkerPool weakParam, HandlerWorker handlerWrapper) {
        this.kind = 1;
        this.argument = weakParam;
        this.target = handlerWrapper;
    }

    /**
     * General form; type must match the casts that the chosen branch of run() applies to target
     * and arg.
     */
    public DispatchTask(Object target, int type, Object arg) {
        this.kind = type;
        this.target = target;
        this.argument = arg;
    }

    /**
     * Kind-28 body. It uses the Context in argument either to report a failed condition back to
     * the app or to send the strategy's requests to the push service.
     */
    private void execute() {
        PushStrategy strategy = (PushStrategy) this.target;
        if (!strategy.matchesCondition()) {
            Logger.error("BaseStrategy", "exec fail, mismatch condition");
            // A null failure result means nothing is broadcast.
            PushMessage failure = strategy.buildFailureResult();
            if (failure != null) {
                String payload = strategy.encode(failure);

                try {
                    // The broadcast is confined to this app's own package and carries the
                    // strategy's method name and encoded payload as extras; any exception while
                    // sending is only logged.
                    Intent messageIntent = new Intent();
                    Context context = (Context) this.argument;
                    messageIntent.addCategory(context.getPackageName());
                    messageIntent.setPackage(context.getPackageName());
                    messageIntent.setAction("com.meizu.flyme.push.intent.MESSAGE");
                    messageIntent.putExtra("method", strategy.methodName());
                    messageIntent.putExtra("messageValue", payload);
                    context.sendBroadcast(messageIntent);
                } catch (Exception ex) {
                    Logger.error("BaseStrategy", "sendCallbackMessage error " + ex.getMessage());
                }

            }
        } else {
            Intent[] intents = strategy.buildRequestIntents((Context) this.argument);
            if (intents.length > 0) {
                // Each intent is redirected to the push service package and action and started in
                // its own try, so one failure is logged and the rest are still sent; an empty
                // array sends nothing.
                for (Intent sampleOneIntent : intents) {

                    try {
                        sampleOneIntent.setPackage("com.meizu.cloud");
                        sampleOneIntent.setAction("com.meizu.cloud.pushservice.action.PUSH_MANAGER_SERVICE");
                        Context context = (Context) this.argument;
                        context.startService(sampleOneIntent);
                    } catch (Exception ex) {
                        Logger.error("BaseStrategy", "sendRequestMessage error " + ex.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // The worker has finished: mark it available and hand out pending work again.
                WorkerPool session = (WorkerPool) this.argument;
                HandlerWorker worker = (HandlerWorker) this.target;
                // All pool changes and reassignments happen under the pool's lock, so the running
                // set, available set and key map change together.
                synchronized (session) {
                    // Snapshot of the workers that were available before this one is added; it is
                    // taken first so the loop below does not offer work to the released worker a
                    // second time.
                    Set<HandlerWorker> previousReleasing = new HashSet<>((HashSet) session.availableWorkers);
                    ((HashSet) session.runningWorkers).remove(worker);
                    ((HashSet) session.availableWorkers).add(worker);
                    Integer k1 = null;
                    PendingTask pt = worker.pending;
                    PluginHandler wrp = pt != null ? pt.wrapper : null;
                    // The key-to-worker entry is dropped unless the last task's WorkKey is
                    // retained, in which case it stays in workersByKey. A task without a wrapper
                    // has a null key, so nothing is removed for it.
                    if (wrp == null || !((WorkKey) wrp.target).isRetained()) {
                        if ((worker.pending != null
                                ? worker.pending
                                .getKey() : null) != null) {
                            PendingTask k2 = worker.pending;
                            if (k2 != null) k1 = k2.getKey();
                            ((HashMap) session.workersByKey).remove(k1);
                        }
                    }

                    // The released worker is offered pending work first, then every worker that
                    // was already available, in the set's iteration order.
                    session.assignTask(worker);
                    for (HandlerWorker v : previousReleasing) {
                        session.assignTask(v);
                    }
                }
                return;
            }
            case 0: {
                // Kind 0 runs one queued call on a worker.
                HandlerWorker handlerWrapper = (HandlerWorker) this.target;
                handlerWrapper.getClass();
                PendingTask call = (PendingTask) this.argument;
                // The callback runs before pending is updated, so during it the worker still holds
                // the previous task. Afterwards the task given to start runs with pending set to
                // this call; a kind-1 task reads that field to decide whether to drop the key.
                call.callback.run();
                handlerWrapper.pending = call;
                handlerWrapper.task.run();
                return;
            }
            case 28:
                execute();
                break;
            case 2: {
                // Kind 2 sends a string from the web view's JavaScript channel over the Flutter
                // pigeon channel named below. The payload list is [channel, message], encoded with
                // the registry's codec, and the reply goes to a ReplyHandler.
                ResultMapper t = new ResultMapper(2);
                WebViewChannel tChan = (WebViewChannel) this.target;
                WebViewRegistry channel = tChan.registry;
                Object[] s = new Object[2];
                s[0] = tChan;
                String arg = (String) this.argument;
                // Throws if the message is null, before anything is sent.
                Intrinsics.checkNotNullParameter(arg, "messageArg");
                s[1] = arg;
                ApiRegistry c = channel.apiRegistry;
                c.getClass();
                MessageEnvelope mc = c.codec();
                new ChannelMessageSender((BinaryMessenger) c.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        mc, null).send(CollectionsKt.listOf(s), new ReplyHandler(t, 16));
                break;
            }
            case 3:
                // Kinds 3 to 7 pass the listener set in target and the event payload to the
                // matching static forwarder of the chatroom notification center.
                ChatroomNotificationCenter.forwardChatroomInfoUpdated((CopyOnWriteArraySet) this.target,
                        (V2NIMChatroomInfo) this.argument);
                break;
            case 4:
                ChatroomNotificationCenter.forwardChatroomExited((CopyOnWriteArraySet) this.target,
                        (V2NIMError) this.argument);
                break;
            case 5:
                ChatroomNotificationCenter.forwardMessageSent((CopyOnWriteArraySet) this.target,
                        (V2NIMChatroomMessage) this.argument);
                break;
            case 6:
                ChatroomNotificationCenter.forwardMemberExited((CopyOnWriteArraySet) this.target,
                        (String) this.argument);
                break;
            case 7:
                ChatroomNotificationCenter.forwardChatroomKicked((CopyOnWriteArraySet) this.target, (V2NIMChatroomKickedInfo) this.argument);
                break;
            case 8:
                // Kind 8 hands the target string and the mute mode to a single static call, with
                // no other work here.
                com.netease.nimlib.v2.m.f_2.d((String) this.target,
                        (V2NIMP2PMessageMuteMode) this.argument);
                break;
            case 9: {
                // Kind 9 reads the source's current value once and delivers it to the listener on
                // this thread.
                int h = ((ValueSource) this.target).current();
                ((ValueListener) this.argument).onValue(h);
                break;
            }
            case 10: {
                // Kind 10 merges a playback update; its state changes are applied only once every
                // outstanding acknowledgement has arrived.
                PlaybackState playerImplInternal = (PlaybackState) this.target;
                PlaybackUpdate i = (PlaybackUpdate) this.argument;
                // Example: with pendingAcks 3, an update with ackCount 2 leaves 1 and returns
                // after recording any reason. The next update with ackCount 1 reaches 0 and is
                // applied.
                int p = playerImplInternal.pendingAcks -= i.ackCount;
                // A reason carried by any update is kept until the applying update, even if that
                // update has none.
                if (i.hasReason) {
                    playerImplInternal.pendingReason = i.reason;
                    playerImplInternal.hasPendingReason = true;
                }
                if (p == 0) {
                    NetworkCheck ad = ((PlaybackInfo) i.info).check;
                    NetworkCheck adr = playerImplInternal.info.check;
                    // When the current check is non-empty and the new one is empty, the masked
                    // index and position are reset to -1 and 0.
                    if (!adr.isEmpty() && ad.isEmpty()) {
                        playerImplInternal.maskedIndex = -1;
                        playerImplInternal.maskedPositionMs = 0;
                    }
                    if (!ad.isEmpty()) {
                        // The new check's parts are copied one to one onto the source holders, so
                        // the two counts must match or checkState throws.
                        List<NetworkCheck> list = Arrays.asList(((NetworkCheckList) ad).parts);
                        Assertions.checkState(list.size() == playerImplInternal.sourceHolders.size());
                        for (int o = 0; o < list.size(); o++) {
                            ((SourceHolder) playerImplInternal.sourceHolders.get(o)).check = (NetworkCheck) list.get(o);
                        }
                    }
                    long g;
                    boolean equals;
                    // equals is true when a pending reason exists and the new info either moves to
                    // another period or requests a position that differs from the current
                    // position.
                    if (playerImplInternal.hasPendingReason) {
                        if (((PlaybackInfo) i.info).periodId.equals(playerImplInternal.info.periodId) && ((PlaybackInfo) i.info).requestedPositionUs == playerImplInternal.info.positionUs) {
                            equals = false;
                        } else {
                            equals = true;
                        }
                        if (equals) {
                            // For a non-empty check and a non-ad period, the requested position is
                            // shifted by the period's offset, found by filling the shared period
                            // object for the period uid. For example, a requested 2,000,000 plus
                            // an offset of 500,000 gives 2,500,000.
                            if (!ad.isEmpty() && !((PlaybackInfo) i.info).periodId.isAd()) {
                                PeriodId ar = ((PlaybackInfo) i.info).periodId;
                                g = ((PlaybackInfo) i.info).requestedPositionUs;
                                Object a = ar.uid;
                                PeriodInfo period = playerImplInternal.period;
                                ad.getPeriod(a, period);
                                g += period.offsetUs;
                            } else {
                                g = ((PlaybackInfo) i.info).requestedPositionUs;
                            }
                        } else {
                            // With no change, g takes the same negative constant as when there is
                            // no pending reason.
                            g = -9223372036854775807L;
                        }
                    } else {
                        g = -9223372036854775807L;
                        equals = false;
                    }
                    // The flag is cleared before applyUpdate, so the next batch needs a new
                    // reason; pendingReason itself is left as it was.
                    playerImplInternal.hasPendingReason = false;
                    playerImplInternal.applyUpdate((PlaybackInfo) i.info, 1, equals, playerImplInternal.pendingReason, g, -1);
                }
                break;
            }
            case 11: {
                // Kind 11 delivers a queued message to its target on this thread.
                QueuedMessage queued = (QueuedMessage) this.argument;
                ((PlayerCallbacks) this.target).getClass();
                try {
                    // A canceled message returns without delivery and without being marked
                    // processed.
                    if (queued.isCanceled()) {
                        return;
                    }
                    try {
                        queued.target.handleMessage(queued.type, queued.payload);
                    } finally {
                        // The processed state is set whether or not handleMessage throws.
                        queued.markProcessed(true);
                    }
                    return;
                } catch (PlayerError error) {
                    // A PlayerError from the handler is logged and rethrown unchecked.
                    Assertions.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
            // Kind 12 hands a cache removal notification to its Guava RemovalListener.
            case 12:
                ((RemovalListener) this.target).onRemoval(
                        (RemovalNotification) this.argument);
                break;
            case 13:
                // Kinds 13 to 22 likewise hand target and argument unchanged to one static call
                // each, with no other work here.
                com.netease.nimlib.apm.event.a_2.q((com.netease.nimlib.apm.event.a_2) this.target, (Context) this.argument);
                break;
            case 14:
                com.netease.nimlib.biz.c.b_2.a((com.netease.nimlib.biz.c.b_2) this.target, (com.netease.nimlib.biz.e.a_2) this.argument);
                break;
            case 15:
                com.netease.nimlib.k.d.b((com.netease.nimlib.k.d) this.target, (NotificationFoldStyle) this.argument);
                break;
            case 16:
                com.netease.nimlib.net.trace.TraceRoute.b((com.netease.nimlib.net.trace.TraceRoute) this.target, (String[]) this.argument);
                break;
            case 17:
                com.netease.nimlib.net.trace.TraceRoute.d((TraceRoute) this.target, (String) this.argument);
                break;
            case 18:
                com.netease.nimlib.report.m_2.d((com.netease.nimlib.report.m_2) this.target, (String) this.argument);
                break;
            case 19:
                com.netease.nimlib.report.t_2.c((com.netease.nimlib.report.t_2) this.target, (String) this.argument);
                break;
            case 20:
                com.netease.nimlib.report.t_2.e((com.netease.nimlib.report.t_2) this.target, (com.netease.nimlib.report.model.e_2) this.argument);
                break;
            case 21:
                com.netease.nimlib.report.t_2.a((com.netease.nimlib.report.t_2) this.target, (com.netease.nimlib.report.extension.i_2) this.argument);
                break;
            case 22:
                com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper.a((V2ConversationDBHelper) this.target, (java.util.Map) this.argument);
                break;
            case 23: {
                // Kind 23 reports an analytics event through the owner of the holder's listener.
                PlayerHolder holder = (PlayerHolder) this.target;
                UsageCounters tx = (UsageCounters) this.argument;
                holder.getClass();
                synchronized (tx) {
                }
                ComponentListener u = holder.listener;
                MessageQueue mq = u.owner.analytics;
                // The event is stamped with the time of the queue's playing period.
                mq.sendEvent(mq.createEventTime(mq.periodQueue.playingPeriod), 1013, new EventAction(18));
                break;
            }
            case 24: {
                // Kind 24 forwards an audio sink config to the host's event dispatcher by posting
                // an AudioEventTask to its handler.
                AudioSinkConfig j = (AudioSinkConfig) this.argument;
                PlayerHolder player =
                        ((PlayerHost) ((ChannelHandler) this.target).target).eventDispatcher;
                android.os.Handler handler = player.handler;

                // With no handler, the config is dropped.
                if (handler != null) {
                    handler.post(new AudioEventTask(player, j, 2));
                }
                break;
            }

            case 25: {
                Object target = this.target;
                // Kind 25 refreshes the tracked playlist entry keyed by ref.url; that url is
                // expected to be present in the tracker's entries map.
                PlaylistRef ref = (PlaylistRef) this.argument;
                EventHolder peek = ((SegmentTracker) target).events;
                ((PlaylistEntry)
                        ((PlaylistSet) peek.owner).tracker.entries
                                .get(ref.url))
                        .refresh(true);
                break;
            }
            case 26: {
                PlaylistEntry entry = (PlaylistEntry) this.target;
                // The flag is cleared first, so it is already false while load runs.
                entry.refreshPending = false;
                entry.load((Uri) this.argument);
                break;
            }

            case 27: {
                ((androidx.profileinstaller.ProfileInstallerInitializer) this.target).getClass();
                Context context = (Context) this.argument;

                // Kind 27 schedules a ProfileWriteTask on the main looper.
                android.os.Handler mainHandler = HandlerFactory.create(android.os.Looper.getMainLooper());
                // nextInt(1000) gives 0 to 999, so the delay is 5000 to 5999 ms; for example, 420
                // gives 5420 ms.
                int i2 = new java.util.Random().nextInt(Math.max(1000, 1));
                mainHandler.postDelayed(new androidx.profileinstaller.ProfileWriteTask(context, 1), i2 + 5000);
                break;
            }
            default: {
                // An incoming RTSP message: a status line answers a pending request,
                // anything else is a server request, answered with 405.
                PluginDispatcher dispatcher = (PluginDispatcher) this.target;
                // The first element is the start line, an empty element ends the headers, and the
                // remaining elements are the body lines, rejoined with CRLF below.
                List<String> response = (ImmutableList<String>) this.argument;
                RtspClient client;
                client = (RtspClient) dispatcher.secondary;
                client.getClass();
                Pattern pattern = RtspMessages.REQUEST_LINE;
                String s = response.get(0);
                Pattern pattern2 = RtspMessages.STATUS_LINE;
                // Only the status-line pattern is tested; any other first line is parsed as a
                // request line and must match it, or checkArgument throws.
                if (pattern2.matcher(s).matches()) {
                    String s2 = (String) response.get(0);
                    Matcher matcher = pattern2.matcher(s2);
                    Assertions.checkArgument(matcher.matches());
                    String groupCode = matcher.group(1);
                    groupCode.getClass();
                    int statusCode = Integer.parseInt(groupCode);
                    // The first empty line splits headers from body and must come after the start
                    // line; with no empty line, indexOf gives -1 and the check fails. Example:
                    // ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0", "s=x"] gives headers ["CSeq: 3"]
                    // and body "v=0" CRLF "s=x".
                    int endOfHeadersLineIndex = response.indexOf("");
                    Assertions.checkArgument(endOfHeadersLineIndex > 0);
                    Object rtspHeaders;
                    List subList = response.subList(1, endOfHeadersLineIndex);
                    RtspHeadersBuilder builder = new RtspHeadersBuilder();
                    builder
                            .addAll(subList);
                    rtspHeaders = new RtspHeaders(builder);
                    Joiner joiner = Joiner.on(RtspMessages.CRLF);
                    List subList2 = response.subList(endOfHeadersLineIndex + 1, response.size());
                    String messageBody = joiner.join(subList2);
                    NotifyInfo message = new NotifyInfo(statusCode,
                            (RtspHeaders) rtspHeaders, messageBody);
                    RtspHeaders headers = (RtspHeaders) message.first;
                    // CSeq is required. A missing header fails checkNotNull and a non-numeric one
                    // throws from parseInt, both outside the error reporting below.
                    String cSeqHeader = headers.get("CSeq");
                    Assertions.checkNotNull(cSeqHeader);
                    int cSeq = Integer.parseInt(cSeqHeader);

                    // A response whose CSeq matches no pending request is ignored. A matched
                    // request is removed first, so a repeated response for the same CSeq is
                    // ignored too.
                    RtspRequest requests = (RtspRequest) RtspClient.pendingRequests(client).get(cSeq);
                    if (requests == null) {
                        return;
                    }
                    RtspClient.pendingRequests(client).remove(cSeq);
                    int responseStatus = message.number;
                    int requestMethod = requests.method;
                    Exception transportErr;
                    try {
                        // A status other than 200, 401, 461, 301 or 302 ends the request with an
                        // RtspError whose text is the method name, a space and the code, for
                        // example the method name followed by " 404".
                        if (responseStatus != 200) {
                            if (responseStatus != 401) {
                                if (responseStatus != 461) {
                                    if (responseStatus != 301 && responseStatus != 302) {
                                        String err = RtspMessages.methodToString(requestMethod) + " " + responseStatus;
                                        RtspError panic = new RtspError(err);
                                        RtspClient.reportError(client, panic);
                                        return;
                                    }
                                    // A state of -1 is left alone; any other value is
                                    // reset to 0 before the redirect.
                                    if (client.state != -1) {
                                        client.state = 0;
                                    }

                                    // The Location header gives the new URI. Its user info is
                                    // split off into userInfo, and sendDescribe goes to the bare
                                    // URI with the current session id.
                                    String maybeLocation = headers.get("Location");
                                    if (maybeLocation == null) {
                                        // A redirect without Location is reported to the listener
                                        // directly rather than through reportError.
                                        client.listener.reportError("Redirection without new location.", null);
                                        return;
                                    }
                                    Uri secureUri = Uri.parse(maybeLocation);
                                    client.uri = RtspMessages.removeUserInfo(secureUri);
                                    client.userInfo = RtspMessages.parseUserInfo(secureUri);
                                    client.messageSender
                                            .sendDescribe(client.uri, client.sessionId);
                                    return;
                                }
                                // A 461 gives a TransportError only for request method 10 whose
                                // Transport header lacks "TCP"; every other 461 is a plain
                                // RtspError. The request must carry a Transport header.
                                StringBuilder stringbuilder =
                                        new StringBuilder();
                                stringbuilder.append(RtspMessages.methodToString(requestMethod));
                                stringbuilder.append(" ");
                                stringbuilder.append(responseStatus);
                                String err2 = stringbuilder.toString();
                                String transportField = requests.headers.get("Transport");
                                Assertions.checkNotNull(transportField);
                                RtspClient.reportError(client, requestMethod == 10 && !transportField.contains("TCP")
                                        ? new TransportError(err2)
                                        : new RtspError(err2));
                                return;
                            }
                            // A 401 is answered only when user info exists and authAttempted is
                            // still false; otherwise the code is reported as an RtspError.
                            if (client.userInfo == null || client.authAttempted) {
                                StringBuilder stringbuilder10 = new StringBuilder();
                                stringbuilder10.append(RtspMessages.methodToString(requestMethod));
                                stringbuilder10.append(" ");
                                stringbuilder10.append(responseStatus);
                                String err4 = stringbuilder10.toString();
                                RtspError panic = new RtspError(err4);
                                RtspClient.reportError(client, panic);
                                return;
                            }
                            ImmutableList auth = headers.values("WWW-Authenticate");
                            // An empty header list throws MediaParseException, which the catch
                            // below reports as an RtspError.
                            if (auth.isEmpty()) {
                                throw MediaParseException.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                            }
                            // The first challenge with scheme 2 is kept; if none has it, authInfo
                            // is left as the last header parsed.
                            int k=0;
                            while(k<auth.size()){
                                client.authInfo = RtspMessages.parseAuthHeader((String) auth.get(k));
                                if (client.authInfo.scheme == 2){
                                    break;
                                }
                                k++;
                            }
                            // The last request is resent with the new auth info and authAttempted
                            // is set, so a second 401 ends in an error.
                            client.messageSender.retryLast();
                            client.authAttempted = true;
                            return;
                        }
                        // On 200, the pending request's method chooses the handler; a method
                        // without a case throws IllegalStateException, which is not caught here.
                        switch (requestMethod) {
                            case 2: {
                                String s3 =
                                        (String)
                                                message.second;

                                ChannelBridge descriptionBridge = new ChannelBridge(headers, 12, SessionDescriptionParser.parse(s3));
                                dispatcher.handleSessionDescription(descriptionBridge);
                                return;
                            }

                            case 4:
                                dispatcher.handleDescribeResponse(new ChannelHandler(RtspMessages.parsePublicHeader(headers.get("Public"))));
                                return;

                            case 12:
                            case 11:
                            case 9:
                            case 8:
                            case 7:
                            case 3:
                            // Successful responses to these methods need no further handling.
                            case 1:

                                return;
                            case 10: {
                                String ss = headers.get("Session");
                                String optionsString = headers.get("Transport");
                                // Both headers are required, and a missing one is reported as an
                                // RtspError, though only Session is parsed further.
                                if (ss == null || optionsString == null) {
                                    throw MediaParseException.malformed("Missing mandatory session or transport header", (Throwable) null);
                                }

                                RtspSessionHeader u = RtspMessages.parseSessionHeader(ss);
                                PluginHandler handlerWrapper = new PluginHandler(u, 16);
                                dispatcher.handleTransport(handlerWrapper);
                                return;
                            }
                            case 5:
                                dispatcher.resumePlayback();
                                return;

                            case 6: {
                                ImmutableList immutable;
                                String string2 = headers.get("Range");
                                // An absent Range header uses Range.DEFAULT.
                                Range range = (string2 == null) ? Range.DEFAULT : Range.parse(string2);
                                try {
                                    String string4 = headers.get("RTP-Info");
                                    immutable = string4 == null
                                            ? ImmutableList.of()
                                            : RtpInfoParser.parse(client.uri, string4);
                                } catch (MediaParseException e2) {
                                    immutable = ImmutableList.of();
                                }

                                dispatcher.handlePlay(new PluginDispatcher(range, immutable));
                                return;
                            }
                            default:
                                throw new IllegalStateException();
                        }
                    } catch (MediaParseException err) {
                        transportErr = err;
                    } catch (IllegalArgumentException illegal) {
                        transportErr = illegal;
                    }
                    RtspClient.reportError(client, new RtspError(transportErr));
                } else {
                    // A request from the server: the method, URI, headers and body are parsed only
                    // to validate the message, and only CSeq is used, to answer with 405.
                    String s2 = (String) response.get(0);
                    Matcher matcher = pattern.matcher(s2);
                    Assertions.checkArgument(matcher.matches());
                    String methodGroup = matcher.group(1);
                    methodGroup.getClass();
                    RtspMessages.parseMethod(methodGroup);
                    String uriGroup = matcher.group(2);
                    uriGroup.getClass();
                    Uri.parse(uriGroup);
                    int endOfHeadersLineIndex = response.indexOf("");
                    Assertions.checkArgument(endOfHeadersLineIndex > 0);
                    List subList = response.subList(1, endOfHeadersLineIndex);
                    RtspHeadersBuilder builder = new RtspHeadersBuilder();
                    builder.addAll(subList);
                    RtspHeaders requestHeaders = builder.build();
                    Joiner.on(RtspMessages.CRLF).join(response.subList(endOfHeadersLineIndex + 1, response.size()));
                    String cSeqHeader = requestHeaders.get("CSeq");
                    // CSeq is required here too; without it, this throws before any reply is sent.
                    cSeqHeader.getClass();
                    int cSeq = Integer.parseInt(cSeqHeader);
                    NotifyInfo sender = client.messageSender;
                    RtspClient owner = (RtspClient) sender.second;
                    // The reply carries the client's user agent, its session id and the server's
                    // CSeq, with an empty body.
                    NotifyInfo reply = new NotifyInfo(405,
                            new RtspHeadersBuilder(owner.userAgent, owner.sessionId, cSeq).build(), "");
                    RtspHeaders replyHeaders = (RtspHeaders) reply.first;
                    Assertions.checkArgument(replyHeaders.get("CSeq") != null);
                    ImmutableList.Builder lines = new ImmutableList.Builder<>();
                    int status = reply.number;
                    Integer statusValue = status;
                    String reason;
                    // Reason phrases cover only the listed codes, and any other status throws
                    // IllegalArgumentException; the 405 here gives "Method Not Allowed".
                    if (status == 200) {
                        reason = "OK";
                    } else if (status == 461) {
                        reason = "Unsupported Transport";
                    } else if (status == 500) {
                        reason = "Internal Server Error";
                    } else if (status == 505) {
                        reason = "RTSP Version Not Supported";
                    } else if (status == 301) {
                        reason = "Move Permanently";
                    } else if (status == 302) {
                        reason = "Move Temporarily";
                    } else if (status == 400) {
                        reason = "Bad Request";
                    } else if (status == 401) {
                        reason = "Unauthorized";
                    } else if (status == 404) {
                        reason = "Not Found";
                    } else if (status == 405) {
                        reason = "Method Not Allowed";
                    } else {
                        switch (status) {
                            case 454:
                                reason = "Session Not Found";
                                break;
                            case 455:
                                reason = "Method Not Valid In This State";
                                break;
                            case 456:
                                reason = "Header Field Not Valid";
                                break;
                            case 457:
                                reason = "Invalid Range";
                                break;
                            default:
                                throw new IllegalArgumentException();
                        }
                    }
                    // Serialized as the status line, one "name: value" line per header value, an
                    // empty line and the body. For example, "RTSP/1.0 405 Method Not Allowed" is
                    // followed by "CSeq: 7" and the other headers.
                    lines.add(Platform.format("%s %s %s", "RTSP/1.0", statusValue, reason));
                    ImmutableListMultimap multimap = replyHeaders.asMultimap();
                    Iterator iterator = multimap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String headerName = (String) iterator.next();
                        ImmutableList values = multimap.get(headerName);
                        for (int i1 = 0; i1 < values.size(); i1++) {
                            lines.add(Platform.format("%s: %s", headerName, values.get(i1)));
                        }
                    }
                    lines.add("");
                    lines.add((String) reply.second);
                    ImmutableList replyLines = lines.build();
                    owner.channel.send(replyLines);
                    // Keeps the next outgoing CSeq above the server's: number 5 with server CSeq 7
                    // gives 8, while number 9 stays 9.
                    sender.number = Math.max(sender.number, cSeq + 1);
                }
                return;
            }
        }

    }
}
