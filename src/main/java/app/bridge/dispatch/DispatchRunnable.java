/*
 * Runs one deferred action chosen by caseId, with the three captured objects cast to whatever that
 * action needs. Two cases send WebView client events as argument lists over a platform channel.
 * Several cases pass their captured values unchanged to static helpers of a chat SDK. The rest
 * finish a fragment animation, rebuild a player's period queue, offer a push intent to registered
 * handlers, update a track format, or report a load event to a source listener. The fields are
 * untyped, so each caseId must be paired with arguments of the matching types, or run throws
 * ClassCastException.
 */
package app.bridge.dispatch;

import api.ApiRegistry;
import app.bridge.HandlerRegistry;
import app.push.handler.MessageHandler;
import app.push.util.ChannelMessageSender;
import kotlin.collections.CollectionsKt;
import app.push.callback.PushCallback;
import chat.ResultMapper;
import events.EventTarget;
import helper.MessageHelper;
import keyboard.KeyPair;
import keyboard.KeyResponder;
import load.LoadInfo;
import app.push.log.Logger;
import messaging.BinaryMessenger;
import messaging.MessageEnvelope;
import player.PlaybackState;
import player.PlayerWrapper;
import analytics.MessageQueue;
import queue.PeriodTracker;
import source.PeriodId;
import source.SourceListener;
import tracks.SessionTask;
import tracks.StreamState;
import tracks.TrackController;
import tracks.TrackEntry;
import tracks.TrackFormat;
import tracks.TrackRegistry;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.common.collect.ImmutableList;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of several deferred actions; {@code caseId} selects the action
 * and how the captured {@code target}, {@code arg1} and {@code arg2} are used.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Selects the branch in run. Any value outside 0 to 16 takes the default load-event branch.
   */
  public final int caseId;
  /**
   * Its meaning depends on caseId: for example, the WebView wrapper for 0 and 1, a listener set
   * for 2 and 3, and a container view for 5.
   */
  public final Object target;
  public final Object arg1;
  public final Object arg2;

  /**
   * The parameter order is target, caseId, arg1, arg2. Nothing is checked here, so a mismatched
   * argument only shows up when run casts it.
   */
  public DispatchRunnable(Object target, int caseId, Object arg1, Object arg2) {
    this.caseId = caseId;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final void run() {
    switch (caseId) {
      // Sends the wrapper, the WebView and the certificate request as a three-element list on the
      // onReceivedClientCertRequest channel. The reply goes to a ReplyHandler of kind 6 that wraps
      // a fresh ResultMapper.
      case 0: {
        ResultMapper callback = new ResultMapper(4);
        Object[] values = {
          target, (WebView) arg1, (ClientCertRequest) arg2,
        };
        WebViewHostApi webViewHostApi = ((WebViewFlutterWrapper) target).hostApi;
        WebView webViewArg = (WebView) values[1];
        // getClass() is called only to throw NullPointerException on a null reference before any
        // message is built.
        webViewHostApi.getClass();
        ClientCertRequest requestArg = (ClientCertRequest) values[2];
        Intrinsics.checkNotNullParameter(webViewArg, "viewArg");
        Intrinsics.checkNotNullParameter(requestArg, "requestArg");
        ApiRegistry registry = webViewHostApi.registry;
        registry.getClass();
        // The arguments are encoded with the registry's codec and sent through the registry's
        // messenger.
        MessageEnvelope codec = registry.codec();
        new ChannelMessageSender(
                (BinaryMessenger) registry.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                    codec,
                null).send(CollectionsKt.listOf(values), new ReplyHandler(callback, 6));
        break;
      }
      // Same flow as case 0, but it sends the WebView and the resource request on the
      // requestLoading channel and uses reply handler kind 7.
      case 1: {
        ResultMapper callback = new ResultMapper(4);
        Object[] values = {
          target, (WebView) arg1, (WebResourceRequest) arg2,
        };
        WebViewHostApi webViewHostApi = ((WebViewFlutterWrapper) target).hostApi;
        WebView webViewArg = (WebView) values[1];
        webViewHostApi.getClass();
        WebResourceRequest requestArg = (WebResourceRequest) values[2];
        Intrinsics.checkNotNullParameter(webViewArg, "webViewArg");
        Intrinsics.checkNotNullParameter(requestArg, "requestArg");
        ApiRegistry registry = webViewHostApi.registry;
        registry.getClass();
        MessageEnvelope codec = registry.codec();
        new ChannelMessageSender(
                (BinaryMessenger) registry.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                    codec,
                null).send(CollectionsKt.listOf(values), new ReplyHandler(callback, 7));
        break;
      }
      // Cases 2 to 4 pass the captured values straight to static notification helpers. For 2 and
      // 3, target is the listener set, and for 4 it is a string.
      case 2:
        ChatroomNotificationCenter.forwardChatroomStatus(
            (CopyOnWriteArraySet)this.target,
            (V2NIMChatroomStatus)this.arg1,
            (V2NIMError)this.arg2);
        break;
      case 3:
        ChatroomNotificationCenter.forwardMemberRoleUpdated(
            (CopyOnWriteArraySet)this.target,
            (V2NIMChatroomMemberRole)this.arg1,
            (V2NIMChatroomMember)this.arg2);
        break;
      case 4:
        com.netease.nimlib.v2.m.f_2.c((String)this.target,(V2NIMTeamType)this.arg1,(V2NIMTeamMessageMuteMode)this.arg2);
        break;
      // Ends the pending transition of the view in arg1 on the container before marking the effect
      // complete on its operation.
      case 5:
        ViewGroup container = (ViewGroup) this.target;
        Intrinsics.checkNotNullParameter(container, "$container");
        androidx.fragment.app.AnimationEffect effect = (androidx.fragment.app.AnimationEffect) this.arg2;
        Intrinsics.checkNotNullParameter(effect, "this$0");
        container.endViewTransition((View) this.arg1);
        effect.animationInfo.operation.completeEffect(effect);
        break;
      case 6:
        androidx.fragment.app.TransitionEffect transitionController = (androidx.fragment.app.TransitionEffect) this.arg2;
        Intrinsics.checkNotNullParameter(transitionController, "this$0");
        // target holds the incoming operation and arg1 the outgoing one; only their fragments are
        // used.
        androidx.fragment.app.Fragment lastIn = ((androidx.fragment.app.SpecialEffectsOperation) this.target).fragment;
        androidx.fragment.app.Fragment firstOut = ((androidx.fragment.app.SpecialEffectsOperation) this.arg1).fragment;
        androidx.fragment.app.FragmentTransitionImpl transitionImpl = androidx.fragment.app.FragmentTransition.PLATFORM_IMPL;
        Intrinsics.checkNotNullParameter(lastIn, "inFragment");
        Intrinsics.checkNotNullParameter(firstOut, "outFragment");
        // Only one fragment's enter-transition callback is read. It is the outgoing one when isPop is
        // set, otherwise the incoming one.
        if (transitionController.isPop) {
          firstOut.getEnterTransitionCallback();
        } else {
          lastIn.getEnterTransitionCallback();
        }
        break;
      // Replaces the tracker's period list with the built timeline. When the timeline is
      // non-empty, its first period becomes the playing period and arg2 the reading period. For
      // example, [p0, p1] with arg2 = p1 gives playing p0 and reading p1. An empty timeline leaves
      // both unchanged.
      case 7: {
        PlayerWrapper playerWrapper = (PlayerWrapper) this.target;
        playerWrapper.getClass();
        ImmutableList newTimeline = ((ImmutableList.Builder) this.arg1).build();
        MessageQueue messageQueue = playerWrapper.messageQueue;
        PlaybackState playbackState = messageQueue.playbackState;
        playbackState.getClass();
        PeriodTracker tracker = messageQueue.periodQueue;
        tracker.getClass();
        tracker.periods = ImmutableList.copyOf(newTimeline);
        if (!newTimeline.isEmpty()) {
          PeriodId initialWindow = (PeriodId) newTimeline.get(0);
          tracker.playingPeriod = initialWindow;
          PeriodId readingPeriod = (PeriodId) this.arg2;
          // arg2 is dereferenced only for a non-empty timeline, so a null reading period passes
          // when the timeline is empty.
          readingPeriod.getClass();
          tracker.readingPeriod = readingPeriod;
        }
        // The current period is recomputed only when none is set, using the list just stored. The
        // timelines are refreshed afterwards in every case.
        if (tracker.currentPeriod == null) {
          tracker.currentPeriod = PeriodTracker.findCurrentPeriod(
                  playbackState,
                  tracker.periods,
                  tracker.playingPeriod,
                  tracker.period);
        }
        tracker.updateTimelines(playbackState.getCurrentTimeline());
        break;
      }
      // Cases 8 to 13 pass their captured arguments unchanged to static helpers; the casts fix the
      // type each parameter expects.
      case 8: {
        com.netease.nimlib.database.a_2.c((Context) this.target, (String) this.arg1, (com.netease.nimlib.database.g_2) this.arg2);
        break;
      }
      case 9: {
        com.netease.nimlib.push.b_2.a((com.netease.nimlib.push.b_2) this.target, (LoginInfo) this.arg1, (com.netease.nimlib.push.a.c.d) this.arg2);
        break;
      }
      case 10: {
        com.netease.nimlib.push.net.lbs.a_2.c((String) this.target, (com.netease.nimlib.push.net.lbs.a_2.a_3) this.arg1, (Boolean[]) this.arg2);
        break;
      }
      case 11: {
        com.netease.nimlib.report.t_2.f((com.netease.nimlib.report.t_2) this.target, (String) this.arg1, (String) this.arg2);
        break;
      }
      case 12: {
        com.netease.nimlib.report.t_2.b(
            (com.netease.nimlib.report.t_2)this.target, 
            (String)this.arg1,
            (com.netease.nimlib.push.net.lbs.b_2.b_3)this.arg2);
        break;
      }
      case 13: {
        V2ConversationDBHelper.b((V2ConversationDBHelper) this.target, (String) this.arg1, (ContentValues) this.arg2);
        break;
      }
      case 14: {
        KeyResponder responder = (KeyResponder) this.target;
        responder.getClass();
        KeyPair keys = (KeyPair) this.arg1;
        // The pair's second value is passed before its first, and the time is taken from the
        // captured KeyEvent.
        responder.sendKeyEvent(false, keys.second, keys.first, ((KeyEvent) this.arg2).getEventTime());
        break;
      }
      case 15: {
        Intent intent = (Intent) this.arg2;
        PushCallback callback = (PushCallback) this.target;
        // Handlers receive the application context rather than the captured one.
        Context context = ((Context) this.arg1).getApplicationContext();
        HandlerRegistry registry = MessageHelper.registry;
        registry.getClass();
        Logger.debug("MessageHelper", "processMessage start");
        try {
          // HashMap iteration order is unspecified, so the order in which handlers are offered the
          // intent is not fixed.
          Iterator iterator = ((HashMap) registry.handlers).entrySet().iterator();
          // Stops at the first handler that accepts the message.
          while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Logger.debug("MessageHelper", "processMessage, method: " + (String) entry.getKey());
            if (((MessageHandler) entry.getValue()).handleMessage(context, intent, callback)) {
              break;
            }
          }
        } catch (Exception e) {
          // An exception from any handler is logged and ends processing, so handlers later in the
          // iteration are not tried.
          Logger.error("MessageHelper", "processMessage error " + e.getMessage());
        }
        break;
      }
      // Records the label on the session's stream state. When the entry has a format, it is stored
      // under the entry's index, for example index 3 maps to that format, and the controller is
      // marked dirty. The controller is then refreshed even when there is no format.
      case 16: {
        com.netease.nimlib.session.b.i_2 session = ((SessionTask) this.target).session;
        String label = (String) this.arg1;
        StreamState state = (StreamState) session.b;
        state.label = label;
        TrackEntry entry = (TrackEntry) this.arg2;
        TrackFormat format = entry.getFormat();
        TrackController controller = state.controller;
        if (format != null) {
          TrackRegistry trackRegistry = controller.registry;
          int index = entry.getIndex();
          trackRegistry.formats.byIndex.put(index, format);
          controller.dirty = true;
        }
        controller.refresh();
        break;
      }
      // Forwards a load event to the listener in arg1, using the target's window index and period
      // id.
      default: {
        EventTarget eventTarget = (EventTarget) this.target;
        int windowIndex = eventTarget.windowIndex;
        LoadInfo loadInfo = (LoadInfo) this.arg2;
        ((SourceListener) this.arg1).onEvent(windowIndex, eventTarget.periodId, loadInfo);
        break;
      }
    }
  }
}
