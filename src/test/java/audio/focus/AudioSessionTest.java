/*
 * Drives the audio session plugin of a Robolectric-built MainActivity through its method channel
 * and through the focus and device callbacks. Setup swaps the messenger's Dart side for a recorder
 * that decodes every method call sent to Dart into toDart, and takes the plugin's
 * AudioSessionBinding. The call helper dispatches an encoded method call on CHANNEL and decodes
 * the reply envelope. The tests cover focus from request to loss, AudioFocusHolder equality,
 * device add and remove events, and the capability reset when the routed device is removed.
 */
package audio.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.xueshijie.skiing.MainActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import channel.MethodCall;
import compat.AudioDeviceWatcher;
import compat.AudioSessionBinding;
import compat.AudioSessionPlugin;
import embedding.DartMessenger;
import messaging.CodecHolder;

@RunWith(RobolectricTestRunner.class)
public class AudioSessionTest {
  private static final String CHANNEL = "com.ryanheise.android_audio_manager";
  private final List<MethodCall> toDart = new ArrayList<>();
  private DartMessenger messenger;
  private AudioSessionBinding manager;
  private AudioManager audioManager;

  @Before
  public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    messenger = activity.getFlutterEngine().getDartExecutor();
    // Replacing dartSide keeps messages meant for Dart here instead of delivering them, in the
    // order they were sent.
    messenger.dartSide = (channel, message, reply) -> toDart.add(CodecHolder.INSTANCE.decodeMethodCall(message));
    manager = ((AudioSessionPlugin) activity.getFlutterEngine().getPlugins().get(AudioSessionPlugin.class)).manager;
    audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
  }

  private Object call(String method, Object arguments) {
    Object[] answer = new Object[1];
    messenger.dispatch(CHANNEL, CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
        reply -> answer[0] = CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind()));
    return answer[0];
  }

  @Test
  public void focusRequestFromDartIsGrantedAndLossIsReported() {
    // A granted request answers true and leaves a holder whose request is the one AudioManager
    // last received.
    assertEquals(true, call("requestAudioFocus", AudioManager.AUDIOFOCUS_GAIN));
    AudioFocusHolder holder = manager.focusHolder;
    assertSame(holder.request, shadowOf(audioManager).getLastAudioFocusRequest().audioFocusRequest);
    assertEquals(AudioManager.AUDIOFOCUS_GAIN, holder.request.getFocusGain());

    // A loss abandons that same request, clears focusHolder, and reports the change to Dart with
    // the new focus value as its only argument.
    holder.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    assertSame(holder.request, shadowOf(audioManager).getLastAbandonedAudioFocusRequest());
    assertNull(manager.focusHolder);
    assertEquals("onAudioFocusChanged", toDart.get(0).method);
    assertEquals(List.of(AudioManager.AUDIOFOCUS_LOSS), toDart.get(0).arguments);
    // With no holder left, abandoning answers false.
    assertEquals(false, call("abandonAudioFocus", null));
  }

  @Test
  public void holdersAreEqualByTheirSettings() {
    Handler handler = new Handler(Looper.getMainLooper());
    compat.AudioFocusListener listener = new compat.AudioFocusListener(manager);
    AudioFocusHolder a = new AudioFocusHolder(1, listener, handler, AudioFocusHolder.DEFAULT_ATTRIBUTES, false);
    AudioFocusHolder b = new AudioFocusHolder(1, listener, handler, AudioFocusHolder.DEFAULT_ATTRIBUTES, false);
    // Holders built with the same gain, listener, handler, attributes and flag are equal and hash
    // alike; a different gain breaks equality.
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    assertNotEquals(a, new AudioFocusHolder(2, listener, handler, AudioFocusHolder.DEFAULT_ATTRIBUTES, false));
    assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, AudioFocusManager.requestFocus(audioManager, a.request));
    // Null attributes, which equals allows, build a request with the default attributes.
    assertNotNull(new AudioFocusHolder(1, listener, handler, null, false).request.getAudioAttributes());
  }

  @Test
  public void addedAndRemovedDevicesGoToDart() {
    AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
    manager.deviceWatcher.onAudioDevicesAdded(new AudioDeviceInfo[] {device});
    manager.deviceWatcher.onAudioDevicesRemoved(new AudioDeviceInfo[] {device});
    assertEquals("onAudioDevicesAdded", toDart.get(0).method);
    assertEquals("onAudioDevicesRemoved", toDart.get(1).method);
    // The added event's arguments are a list whose first element is the list of device maps; the
    // first map describes the headset.
    Map<?, ?> map = (Map<?, ?>) ((List<?>) ((List<?>) toDart.get(0).arguments).get(0)).get(0);
    assertEquals(AudioDeviceInfo.TYPE_WIRED_HEADSET, map.get("type"));
  }

  @Test
  public void removingTheRoutedDeviceRecomputesCapabilities() {
    AudioDeviceInfo routed = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).build();
    audio.AudioCapabilitiesReceiver receiver = new audio.AudioCapabilitiesReceiver(RuntimeEnvironment.getApplication());
    receiver.routedDevice = routed;
    // This watcher is bound to the receiver directly, outside the plugin, so the removal below
    // acts on this receiver's routed device.
    AudioDeviceWatcher watcher = new AudioDeviceWatcher(receiver, 1);
    watcher.onAudioDevicesRemoved(new AudioDeviceInfo[] {routed});
    assertNull(receiver.routedDevice);
    // Losing the routed device leaves the capabilities that getCapabilities gives with no inputs.
    assertEquals(audio.AudioCapabilities.getCapabilities(null, null, null), receiver.capabilities);
  }
}
