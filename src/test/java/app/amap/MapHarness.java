/*
 * Boots the real MainActivity under Robolectric, takes its Flutter engine, messenger and map
 * plugin, and replaces the messenger's Dart side so that every message the app sends is decoded
 * and appended to toDart. Tests create map views through the engine's platform view registry. They
 * then talk to a view's channel with call, which plays Dart in the other direction and turns the
 * reply into a value, a sentinel or an exception.
 */
package app.amap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import channel.MethodCall;

import com.xueshijie.skiing.MainActivity;

import compat.MapViewBinding;

import embedding.DartMessenger;
import embedding.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

import messaging.CodecHolder;
import messaging.FlutterException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test side of the map plugin: starts the app, creates map views and plays Dart on their channels. */
public final class MapHarness {
  /**
   * Sentinels that call returns when the handler answers with a null reply, or gives no answer
   * before dispatch returns.
   */
  public static final Object NOT_IMPLEMENTED = "not implemented";
  public static final Object NO_REPLY = "no reply";

  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;
  public final FlutterEngine engine;
  public final DartMessenger messenger;
  public final MapPlugin plugin;
  /** Calls the app made to Dart, in order. */
  public final List<MethodCall> toDart = new ArrayList<>();

  public MapHarness() {
    // setup() takes the activity through create, start and resume, so its engine and plugins exist
    // before they are read below.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    engine = activity.getFlutterEngine();
    messenger = engine.getDartExecutor();
    // Each outgoing message is decoded as a method call whatever its channel, so toDart keeps the
    // order in which they were sent.
    messenger.dartSide = (channel, message, reply) -> toDart.add(CodecHolder.INSTANCE.decodeMethodCall(message));
    plugin = (MapPlugin) engine.getPlugins().get(MapPlugin.class);
  }

  public MapPlatformView create(String viewType, int viewId) {
    return (MapPlatformView) engine.getPlatformViewRegistry().getFactory(viewType).create(activity, viewId, null);
  }

  /** Sends a call on the view's channel: the decoded reply, NOT_IMPLEMENTED, NO_REPLY or a FlutterException. */
  public Object call(int viewId, String method, Object arguments) {
    // Stays NO_REPLY unless the reply callback runs before dispatch returns.
    Object[] answer = {NO_REPLY};
    boolean handled = messenger.dispatch(MapViewBinding.CHANNEL_PREFIX + viewId,
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
          // A null reply is how a handler says it does not implement the method.
          if (reply == null) {
            answer[0] = NOT_IMPLEMENTED;
            return;
          }
          // Rewinds the reply buffer so the decoder reads the envelope from its start.
          reply.rewind();
          try {
            answer[0] = CodecHolder.INSTANCE.decodeEnvelope(reply);
          } catch (FlutterException e) {
            // An error envelope is returned as the exception instead of being thrown, so tests can
            // read its code.
            answer[0] = e;
          }
        });
    // dispatch returns false when the channel has no handler, for example after the view is
    // disposed.
    if (!handled) {
      throw new IllegalStateException("no handler on the view's channel");
    }
    return answer[0];
  }

  /** A lifecycle that only keeps its observers. */
  public static final class ObserverList extends Lifecycle {
    /**
     * Observers are only stored and never sent lifecycle events, and the state always reads
     * RESUMED, so tests call the view's lifecycle methods by hand.
     */
    public final List<LifecycleObserver> observers = new ArrayList<>();

    @Override
    public void addObserver(LifecycleObserver observer) {
      observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
      observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
      return State.RESUMED;
    }
  }
}
