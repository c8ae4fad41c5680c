/*
 * Exercises the dispatch task kind by kind against the objects each kind targets: a keyed worker
 * pool, cache removal, profile installation, push registration, chatroom and setting listeners,
 * SDK helpers, player state, HLS playlists and an RTSP client. Each test builds the target, runs a
 * task with a kind number and arguments, and checks what the target recorded or posted. The RTSP
 * tests pass a response as a list of lines to kind 0x7f, through a plugin dispatcher that wraps
 * the client.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.MessageQueue;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import androidx.profileinstaller.ProfileInstallerInitializer;
import app.bridge.NotifyInfo;
import app.push.util.PluginDispatcher;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableList;
import com.netease.nimlib.net.trace.TraceRoute;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.v2.m.f_2;
import events.EventHolder;
import events.Target;
import hls.PlaylistRef;
import hls.PlaylistSet;
import hls.SegmentTracker;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import media.NetworkCheck;
import meizupush.PushStrategy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.ComponentListener;
import player.PlaybackInfo;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerCallbacks;
import player.QueuedMessage;
import player.UsageCounters;
import playlist.PlaylistEntry;
import pushmodel.PushMessage;
import rtsp.RtspClient;
import rtsp.RtspHeadersBuilder;
import rtsp.RtspRequest;
import source.PeriodId;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  /** An implementation of the listener interface that records "method[args]" per call. */
  @SuppressWarnings("unchecked")
  private static <T> T recorder(Class<T> type, List<String> calls) {
    // equals answers by identity and hashCode with the identity hash, so the proxy can sit in a
    // copy-on-write set; every other call is recorded in order.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          if (method.getName().equals("equals")) {
            return proxy == args[0];
          } else if (method.getName().equals("hashCode")) {
            return System.identityHashCode(proxy);
          }
          calls.add(method.getName() + Arrays.toString(args));
          return null;
        });
  }

  @Test
  public void workerPoolRunsKeyedWorkThenDropsTheKeyUnlessRetained() throws Exception {
    // The pool has one worker, so both posts must run on the same thread, pool-0.
    WorkerPool pool = new WorkerPool("pool", 1);
    List<String> threads = new ArrayList<>();
    pool.post(new WorkKey(4, false), () -> threads.add(Thread.currentThread().getName()));
    pool.post(new WorkKey(5, true), () -> threads.add(Thread.currentThread().getName()));
    long end = SystemClock.uptimeMillis() + 5000;
    // Polls every 10 ms until both tasks have run and no worker is running, or until 5 s pass; the
    // deadline turns a hang into a failed assertion. Each check holds the pool's monitor.
    while (true) {
      synchronized (pool) {
        if (threads.size() == 2 && pool.runningWorkers.isEmpty() || SystemClock.uptimeMillis() > end) {
          break;
        }
      }
      Thread.sleep(10);
    }
    assertEquals(Arrays.asList("pool-0", "pool-0"), threads);
    assertEquals(1, pool.availableWorkers.size());
    // Key 4 was posted with false and is dropped after its work; key 5 was posted with true and
    // stays mapped.
    assertFalse(pool.workersByKey.containsKey(4));
    assertTrue(pool.workersByKey.containsKey(5));
    pool.cancel();
  }

  @Test
  public void removalListenerGetsTheNotification() {
    List<RemovalNotification<String, String>> removed = new ArrayList<>();
    RemovalNotification<String, String> notification = RemovalNotification.create("k", "v", RemovalCause.EXPLICIT);
    // Kind 12 passes the notification to the listener unchanged, so the recorded element is the
    // same object.
    new DispatchTask((RemovalListener<String, String>) removed::add, 12, notification).run();
    assertEquals(Arrays.asList(notification), removed);
  }

  @Test
  public void profileWriteIsPostedToTheMainLooperAfterFiveToSixSeconds() {
    new DispatchTask(new ProfileInstallerInitializer(), 27, RuntimeEnvironment.getApplication()).run();
    // The next scheduled main-looper task time minus now is the remaining delay; any value from
    // 5000 to 5999 ms passes.
    long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    assertTrue(String.valueOf(delay), delay >= 5000 && delay <= 5999);
  }

  /**
   * Builds a strategy whose condition result is fixed and whose two request intents are numbered
   * by the extra n, so their start order can be checked.
   */
  private static PushStrategy meizuStrategy(boolean conditionMet) {
    return new PushStrategy() {
      @Override public boolean matchesCondition() { return conditionMet; }
      @Override public PushMessage buildFailureResult() { return new PushMessage("110000", "mismatch"); }
      @Override public String encode(PushMessage result) { return result.code + ":" + result.message; }
      @Override public String methodName() { return "register"; }
      @Override public Intent[] buildRequestIntents(android.content.Context context) {
        return new Intent[] {new Intent().putExtra("n", 1), new Intent().putExtra("n", 2)};
      }
    };
  }

  @Test
  public void meizuCommandStartsThePushServiceOrBroadcastsTheFailure() {
    Application app = RuntimeEnvironment.getApplication();
    // A met condition starts one service per request intent, in order, each with the push service
    // package and action.
    new DispatchTask(meizuStrategy(true), 28, app).run();
    for (int n = 1; n <= 2; n++) {
      Intent started = shadowOf(app).getNextStartedService();
      assertEquals("com.meizu.cloud", started.getPackage());
      assertEquals("com.meizu.cloud.pushservice.action.PUSH_MANAGER_SERVICE", started.getAction());
      assertEquals(n, started.getIntExtra("n", 0));
    }
    // An unmet condition starts nothing and broadcasts the failure instead, addressed to this
    // app's package and carrying the method name and the result encoded as code:message, here
    // 110000:mismatch.
    new DispatchTask(meizuStrategy(false), 28, app).run();
    assertNull(shadowOf(app).getNextStartedService());
    Intent failure = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals("com.meizu.flyme.push.intent.MESSAGE", failure.getAction());
    assertEquals(app.getPackageName(), failure.getPackage());
    assertEquals("register", failure.getStringExtra("method"));
    assertEquals("110000:mismatch", failure.getStringExtra("messageValue"));
  }

  @Test
  public void chatroomEventsReachTheListenersOfTheSet() {
    List<String> calls = new ArrayList<>();
    CopyOnWriteArraySet<V2NIMChatroomListener> listeners = new CopyOnWriteArraySet<>();
    listeners.add(recorder(V2NIMChatroomListener.class, calls));
    CopyOnWriteArraySet<V2NIMChatroomClientListener> clients = new CopyOnWriteArraySet<>();
    clients.add(recorder(V2NIMChatroomClientListener.class, calls));
    // Kind 6 on the listener set calls onChatroomMemberExit and kind 4 on the client set calls
    // onChatroomExited; the shared calls list fixes their order.
    new DispatchTask(listeners, 6, "u2").run();
    V2NIMError error = new V2NIMError(408, "timeout");
    new DispatchTask(clients, 4, error).run();
    assertEquals(Arrays.asList("onChatroomMemberExit[u2]", "onChatroomExited[" + error + "]"), calls);
  }

  @Test
  public void muteModeChangesReachTheSettingListeners() {
    List<String> calls = new ArrayList<>();
    V2NIMSettingListener listener = recorder(V2NIMSettingListener.class, calls);
    // Setting listeners are a static set; the recorder is removed in finally so it cannot leak
    // into other tests.
    f_2.listeners.add(listener);
    try {
      new DispatchTask("u1", 8, V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON).run();
    } finally {
      f_2.listeners.remove(listener);
    }
    assertEquals(Arrays.asList("onP2PMessageMuteModeChanged[u1, V2NIM_P2P_MESSAGE_MUTE_MODE_ON]"), calls);
  }

  @Test
  public void sdkInternalsGetTargetAndArgument() {
    TraceRoute traceRoute = new TraceRoute();
    // Kind 16 takes an array of hosts and kind 17 a single host; both append to the same list in
    // call order.
    new DispatchTask(traceRoute, 16, new String[] {"a.example", "b.example"}).run();
    new DispatchTask(traceRoute, 17, "c.example").run();
    assertEquals(Arrays.asList("a.example", "b.example", "c.example"), traceRoute.hosts);
  }

  private static PlaybackInfo info(NetworkCheck timeline, Object period, long requestedUs) {
    return new PlaybackInfo(timeline, new PeriodId(period), requestedUs, 0);
  }

  @Test
  public void playbackUpdateIsAppliedOnlyWhenAllAcksArrived() {
    PlaybackState player = new PlaybackState();
    NetworkCheck timeline = new NetworkCheck();
    // Three acknowledgements are pending before any update applies.
    player.info = info(timeline, "p0", 0);
    player.pendingAcks = 3;
    PlaybackInfo first = info(timeline, "p0", 0);
    // This update acknowledges 2 of the 3 and carries reason 4, so nothing is applied yet.
    new DispatchTask(player, 10, new PlaybackUpdate(first, 2, true, 4)).run();
    assertTrue(player.appliedUpdates.isEmpty());
    PlaybackInfo second = info(timeline, "p0", 0);
    // This update acknowledges the last 1. The applied entry keeps reason 4 from the first update
    // even though this one carries none, the player info becomes second, and the pending-reason
    // flag clears.
    new DispatchTask(player, 10, new PlaybackUpdate(second, 1, false, 0)).run();
    assertEquals(1, player.appliedUpdates.size());
    assertEquals(second, player.info);
    assertEquals(4, player.appliedUpdates.get(0)[3]);
    assertFalse(player.hasPendingReason);
  }

  @Test
  public void cancelledPlayerMessageIsNotDelivered() {
    List<Object> handled = new ArrayList<>();
    QueuedMessage cancelled = new QueuedMessage((type, payload) -> handled.add(payload), 1, "x");
    // A cancelled message is skipped: its handler never runs and it stays unprocessed, while the
    // live message delivers y and is marked processed.
    cancelled.cancel();
    new DispatchTask(new PlayerCallbacks(), 11, cancelled).run();
    QueuedMessage message = new QueuedMessage((type, payload) -> handled.add(payload), 1, "y");
    new DispatchTask(new PlayerCallbacks(), 11, message).run();
    assertEquals(Arrays.asList("y"), handled);
    assertFalse(cancelled.processed);
    assertTrue(message.processed);
  }

  @Test
  public void audioDisabledEventIsStampedWithThePlayingPeriod() {
    PlaybackState player = new PlaybackState();
    player.analytics = new MessageQueue();
    // The playing and reading periods differ so that the assertion shows which one stamps the
    // event.
    player.analytics.periodQueue.playingPeriod = new PeriodId("playing");
    player.analytics.periodQueue.readingPeriod = new PeriodId("reading");
    audio.PlayerHolder holder = new audio.PlayerHolder(null, new ComponentListener(player));
    // Kind 23 reports through the holder's component listener to the analytics queue, whose first
    // sent event carries the event time and then 1013.
    new DispatchTask(holder, 23, new UsageCounters()).run();
    Object[] event = player.analytics.sentEvents.get(0);
    assertEquals(new PeriodId("playing"), ((analytics.EventTime) event[0]).periodId);
    assertEquals(1013, event[1]);
  }

  @Test
  public void audioSinkEventIsPostedToTheRendererEventHandler() {
    ComponentListener listener = new ComponentListener(new PlaybackState());
    audio.PlayerHost renderer = new audio.PlayerHost();
    renderer.eventDispatcher = new audio.PlayerHolder(new android.os.Handler(Looper.getMainLooper()), listener);
    audio.AudioSinkConfig config = new audio.AudioSinkConfig();
    // Kind 24 posts through the renderer's event handler on the main looper, so nothing arrives
    // until the looper is idled.
    new DispatchTask(new app.bridge.ChannelHandler(renderer, 0), 24, config).run();
    assertTrue(listener.audioEvents.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(2, config), Arrays.asList(listener.audioEvents.get(0)));
  }

  @Test
  public void hlsPlaylistIsRefreshedAndLoaded() {
    Uri url = Uri.parse("https://example.com/a.m3u8");
    PlaylistSet tracker = new PlaylistSet();
    PlaylistEntry entry = new PlaylistEntry(url);
    tracker.tracker.entries.put(url, entry);
    // Kind 25 finds the URL among the tracker's entries and loads it on that entry.
    new DispatchTask(new SegmentTracker(new EventHolder(tracker)), 25, new PlaylistRef(url)).run();
    // Marking a refresh as pending lets kind 26 show that loading the next URL also clears the
    // flag.
    entry.refreshPending = true;
    Uri next = Uri.parse("https://example.com/b.m3u8");
    new DispatchTask(entry, 26, next).run();
    assertEquals(Arrays.asList(url, next), entry.loads);
    assertFalse(entry.refreshPending);
  }

  @Test
  public void rtspDescriptionSetsUpTracksAndTheSessionDuration() {
    RtspClient client = new RtspClient();
    client.listener = new Target();
    rtsp.Session session = new rtsp.Session();
    client.listener.delegate = session;
    client.uri = Uri.parse("rtsp://h/v");
    // The response's CSeq 2 matches this pending request.
    client.pendingRequests.put(2, new RtspRequest(2, new RtspHeadersBuilder().build()));
    // The described range of 0 to 12.5 seconds becomes a duration of 12,500,000 microseconds; one
    // media line with its rtpmap and control gives one track.
    new DispatchTask(new PluginDispatcher(client), 0x7f, ImmutableList.of("RTSP/1.0 200 OK", "CSeq: 2", "",
        "v=0", "a=range:npt=0-12.5", "m=video 0 RTP/AVP 96", "a=rtpmap:96 H264/90000", "a=control:track1")).run();
    assertEquals(1, session.tracks.size());
    assertEquals(12_500_000L, ((rtsp.Timing) rtsp.Session.getListener(session).source).duration);
    assertTrue(client.sessionDescribed);
  }

  @Test
  public void rtspRedirectDescribesTheNewLocationAgain() {
    RtspClient client = new RtspClient();
    client.listener = new Target();
    // State 1, a session id and a pending request let the redirect show what is reset and what is
    // kept.
    client.state = 1;
    client.sessionId = "s1";
    client.messageSender = new NotifyInfo(3, null, client);
    client.pendingRequests.put(2, new RtspRequest(2, new RtspHeadersBuilder().build()));
    // A 302 sets the state to 0, takes the Location without its user info as the new URI while
    // keeping the user name, sends a new DESCRIBE for that URI with session s1, and clears the
    // pending requests.
    new DispatchTask(new PluginDispatcher(client), 0x7f,
        ImmutableList.of("RTSP/1.0 302 Found", "CSeq: 2", "Location: rtsp://user:pw@new/v", "", "")).run();
    assertEquals(0, client.state);
    assertEquals(Uri.parse("rtsp://new/v"), client.uri);
    assertEquals("user", client.userInfo.username);
    assertEquals(Uri.parse("rtsp://new/v"), client.messageSender.lastDescribeUri);
    assertEquals("s1", client.messageSender.lastDescribeSessionId);
    assertTrue(client.pendingRequests.isEmpty());
  }

  @Test
  public void rtspUnauthorizedIsRetriedOnceThenReported() {
    RtspClient client = new RtspClient();
    client.listener = new Target();
    client.userInfo = new rtsp.UserInfo("u", "p");
    client.messageSender = new NotifyInfo(3, null, client);
    List<String> unauthorized = ImmutableList.of("RTSP/1.0 401 Unauthorized", "CSeq: 2",
        "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "", "");
    client.pendingRequests.put(2, new RtspRequest(2, new RtspHeadersBuilder().build()));
    // The first 401, with credentials set, is retried once and stores auth info with scheme 2, and
    // no error is reported.
    new DispatchTask(new PluginDispatcher(client), 0x7f, unauthorized).run();
    assertEquals(1, client.messageSender.retries);
    assertEquals(2, client.authInfo.scheme);
    assertNull(client.listener.lastError);
    client.pendingRequests.put(2, new RtspRequest(2, new RtspHeadersBuilder().build()));
    // The second 401 is not retried, so retries stays at 1, and the failure is reported as
    // DESCRIBE 401.
    new DispatchTask(new PluginDispatcher(client), 0x7f, unauthorized).run();
    assertEquals(1, client.messageSender.retries);
    assertEquals("DESCRIBE 401", client.listener.lastError);
  }

  @Test
  public void rtspServerRequestIsAnsweredWith405() {
    RtspClient client = new RtspClient();
    client.userAgent = "ua";
    client.messageSender = new NotifyInfo(4, null, client);
    // A request from the server gets 405 with the user agent and the request's CSeq 7 echoed; the
    // sender's number then reads 8.
    new DispatchTask(new PluginDispatcher(client), 0x7f,
        ImmutableList.of("OPTIONS rtsp://h/v RTSP/1.0", "CSeq: 7", "", "")).run();
    assertEquals(Arrays.asList(Arrays.asList("RTSP/1.0 405 Method Not Allowed", "User-Agent: ua", "CSeq: 7", "", "")),
        client.channel.sent);
    assertEquals(8, client.messageSender.number);
  }
}
