/*
 * Exercises PluginHandler and its companion ChannelHandler along unrelated paths: image picker
 * results and the photo-picker flow, media parsing and format support, view bounds, window layout
 * listeners, error reports, timing failures and flow collection. Most tests build a handler from a
 * target object and an int, call one method, and check either the value returned or the target's
 * visible state. The image picker flow instead runs end to end through the activity's engine and
 * channel.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.xueshijie.skiing.MainActivity;
import media.MediaParseException;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import channel.MethodCall;
import embedding.DartMessenger;
import messaging.BinaryMessenger;
import messaging.CodecHolder;
import messaging.FlutterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paths through PluginHandler.kt. */
@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
  @Test
  public void imagePickerResultKeepsEachPathOnce() {
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The same path is given twice, and the handler stores paths as a string set in shared
    // preferences.
    new PluginHandler(activity, 3).saveImagePickerResult(null, null, new ArrayList<>(Arrays.asList("/a.jpg", "/a.jpg")));

    Set<String> paths = activity.getSharedPreferences("flutter_image_picker_shared_preference", 0)
        .getStringSet("flutter_image_picker_image_path", null);
    // Because the paths are stored as a set, the duplicate collapses to one entry.
    assertEquals(Set.of("/a.jpg"), paths);
  }

  /** From the start: pickMultiImage opens the photo picker; its result is cached and answered. */
  @Test
  public void pickMultiImageCachesAndAnswersThePickedImages() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    DartMessenger messenger = activity.getFlutterEngine().getDartExecutor();
    List<Object> replies = new ArrayList<>();
    ByteBuffer call = CodecHolder.INSTANCE.encodeMethodCall(new MethodCall("pickMultiImage", Map.of("limit", 200)));
    // A success adds its value and an error adds only its code, so replies reads as a list of
    // outcomes in arrival order.
    BinaryMessenger.BinaryReply reply = answer -> {
      try {
        replies.add(CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) answer.rewind()));
      } catch (FlutterException e) {
        replies.add(e.code);
      }
    };
    messenger.dispatch("plugins.flutter.io/image_picker_android", call, reply);
    // The first dispatch consumed the buffer, so it is rewound to send the same call again while
    // the first call is still pending.
    messenger.dispatch("plugins.flutter.io/image_picker_android", (ByteBuffer) call.rewind(), reply);
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
    assertEquals("image/*", picker.getType());
    // The requested limit of 200 is not passed through as is; the picker is expected to get the
    // platform maximum.
    assertEquals(MediaStore.getPickImagesMaxLimit(), picker.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));

    File picked = File.createTempFile("picked", ".jpg");
    Files.write(picked.toPath(), new byte[] {1, 2, 3});
    Intent data = new Intent().setData(Uri.fromFile(picked));
    // Delivering the picker's result is what answers the first call.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);

    String path = activity.getCacheDir() + "/image_picker_0_" + picked.getName();
    // The second call was refused at once with already_active, before the result arrived; the
    // first call gets the one cached path.
    assertEquals(List.of("already_active", List.of(path)), replies);
    // The picked file is copied into the cache dir as image_picker_0_ plus its name, with its
    // bytes unchanged.
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(Paths.get(path)));
    // The cached path is also saved in the image picker preferences.
    assertEquals(Set.of(path), activity.getSharedPreferences("flutter_image_picker_shared_preference", 0)
        .getStringSet("flutter_image_picker_image_path", null));
  }

  @Test
  public void matroskaTrackStartAndSecondSegment() throws Exception {
    extractor.MatroskaExtractor extractor = new extractor.MatroskaExtractor();
    PluginHandler handler = new PluginHandler(extractor, 0);
    extractor.d0 = (id, type) -> null;

    handler.parseElementStart(174, 0, 10);
    handler.readIntegerElement(131, 2);
    handler.parseElementStart(408125543, 40, 100);

    assertEquals(8000, extractor.w.R);
    assertEquals("eng", extractor.w.X);
    assertEquals(2, extractor.w.d);
    try {
      // A second start of the Segment element id, at another position, is rejected.
      handler.parseElementStart(408125543, 80, 100);
      fail();
    } catch (MediaParseException expected) {
      assertEquals("Multiple Segment elements not supported", expected.getMessage());
    }
  }

  @Test
  public void imageFormatSupportByMimeType() {
    // A null target is enough here, because support is decided from the format's MIME type.
    PluginHandler handler = new PluginHandler(null, 0);

    assertEquals(4, handler.supportsFormat(new media.Format("image/heic")));
    assertEquals(4, handler.supportsFormat(new media.Format("image/avif")));
    assertEquals(1, handler.supportsFormat(new media.Format("image/gif")));
    assertEquals(0, handler.supportsFormat(new media.Format("video/mp4")));
  }

  @Test
  public void verticalBoundsOfAView() {
    View view = new View(RuntimeEnvironment.getApplication());
    layout.LayoutParamsWithRect params = new layout.LayoutParamsWithRect(10, 10);
    params.insets.top = 8;
    params.topMargin = 4;
    view.setLayoutParams(params);
    // Top 100, minus the top margin of 4, minus the inset top of 8, gives the expected start of
    // 88.
    view.layout(0, 100, 10, 200);

    assertEquals(88, new PluginHandler(new layout.LayoutManagerHelper(new FrameLayout(RuntimeEnvironment.getApplication())), 0)
        .getViewStart(view));
  }

  /** The OEM window extensions that ChannelHandler registers a layout listener on, by reflection. */
  public static class WindowExtensions {
    /**
     * Listeners are kept in a plain list so the test can fire one and then see it removed.
     */
    public final List<java.util.function.Consumer<Object>> listeners = new ArrayList<>();

    public void addWindowLayoutInfoListener(Activity activity, java.util.function.Consumer<Object> listener) {
      listeners.add(listener);
    }

    public void removeWindowLayoutInfoListener(java.util.function.Consumer<Object> listener) {
      listeners.remove(listener);
    }
  }

  @Test
  public void windowLayoutListenerForwardsValuesAndIsRemoved() throws Exception {
    WindowExtensions extensions = new WindowExtensions();
    List<Object> seen = new ArrayList<>();
    // The handler finds the add and remove methods on the extensions object and registers a
    // listener that forwards each value to seen.
    proxy.ListenerRegistration registration = new ChannelHandler(getClass().getClassLoader(), 0)
        .registerWindowLayoutListener(extensions, seen::add, null, () -> String.class);

    // Fires the one registered listener with a value.
    extensions.listeners.get(0).accept("layout");
    // Disposing the registration must remove the same listener it added.
    registration.dispose();

    assertEquals(Arrays.asList("layout"), seen);
    assertTrue(extensions.listeners.isEmpty());
  }

  @Test
  public void symbolToStringAndAgcReaderChoice() {
    // Built with a string and 11, the handler's toString wraps the string in angle brackets.
    assertEquals("<x>", new PluginHandler("x", 11).toString());
    // Built from a context and a package name, the handler's target holds the application context.
    PluginHandler reader = new PluginHandler(RuntimeEnvironment.getApplication(), "com.xueshijie.skiing");
    assertTrue(reader.target instanceof com.xiaomi.push.service.G_2);
    assertSame(RuntimeEnvironment.getApplication(), ((com.xiaomi.push.service.G_2) reader.target).context);
  }

  @Test
  public void errorReportIsQueuedAndAnEmptyCategoryDropped() {
    // Clearing the singleton makes getInstance build a new one on this context.
    PluginHandler.instance = null;
    PluginHandler reports = PluginHandler.getInstance(RuntimeEnvironment.getApplication());
    app.push.report.ReportManager manager = app.push.report.ReportManager.getInstance(RuntimeEnvironment.getApplication());
    // The manager's queue may already hold reports, so the count is taken first and the check is
    // made on the difference.
    int before = manager.queued.size();

    reports.reportErrorEvent("s", "cat", "act", "l");
    // A report with an empty category is dropped, so only the first report is queued.
    reports.reportErrorEvent("s", "", "act", "l");

    assertEquals(before + 1, manager.queued.size());
    app.push.report.EventReport event = (app.push.report.EventReport) manager.queued.get(before);
    // The queued event carries the given category, action, label and source, together with the
    // fixed production, type, code and SDK version values.
    assertEquals(Arrays.asList(1000, 1001, "cat", "act", 5001, "l", "s", "6_0_1-C"),
        Arrays.asList(event.production, event.reportType, event.category, event.action, event.code,
            event.label, event.source, event.sdkVersion));
  }

  @Test
  public void sntpTimingNotReadyIsReportedAsAnError() {
    dash.DashMediaSource source = new dash.DashMediaSource();
    mediautil.SntpClient.c = false;

    // The handler wraps the media source, and this call is expected to leave an IOException as the
    // source's timing error.
    new PluginHandler(new g4.h_2(source, true), 0).r(null, 0L, 0L);

    assertTrue(source.timingError instanceof java.io.IOException);
  }

  @Test
  public void takeEndsOnItsOwnAbortOnly() throws Exception {
    ArrayList<Object> seen = new ArrayList<>();
    kotlinx.coroutines.flow.FlowCollector<Object> downstream = (value, continuation) -> {
      seen.add(value);
      return kotlin.Unit.INSTANCE;
    };
    // Wraps a source of 1, 2 and 3, and collection stops after two of them.
    PluginHandler take = new PluginHandler(new ProcessTextChannel(null, Arrays.asList(1, 2, 3)), 0);

    // runBlocking drives the suspending collect to its end; the downstream never suspends because
    // it returns Unit.
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> take.collect(downstream, continuation));

    // Only the first two values reach downstream, and collect ends normally with no exception
    // escaping runBlocking.
    assertEquals(Arrays.asList(1, 2), seen);
  }

  @Test
  public void emittedValueReachesDownstreamWithItsIndex() {
    ArrayList<Object> seen = new ArrayList<>();
    kotlinx.coroutines.flow.FlowCollector<Object> downstream = (value, continuation) -> {
      seen.add(value);
      // Returning the suspension marker makes this downstream look suspended to its caller.
      return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    };

    Object result = new ChannelHandler(downstream, 0).emit("v", null);

    wrappers.FlowAdapter adapter = (wrappers.FlowAdapter) seen.get(0);
    // The value arrives wrapped together with its index, which is 1 for this first emission.
    assertEquals(Arrays.asList("v", 1), Arrays.asList(adapter.value, adapter.index));
    // emit hands the suspension marker back unchanged, so its caller suspends as well.
    assertSame(kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(), result);
  }
}
