/*
 * Exercises PushUtils wrappers over Android APIs under Robolectric. They cover the permission
 * rationale flag, the grant check and the permission request, the MIME filter chosen for
 * media-picker requests and the picker lookup, scrollbar range and extent from the first and last
 * visible children, and receiver registration. Each test sets shadow state first and then checks
 * what the wrapper returns.
 */
package app.push.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import app.media.ImageAndVideoRequest;
import app.media.ImageOnlyRequest;
import app.media.MediaRequest;
import app.media.VideoOnlyRequest;
import app.recycler.ItemState;
import app.shared.OrientationHelper;
import compat.ApiRequirementException;
import android.view.View;
import layout.LayoutManagerHelper;
import layout.LayoutParamsWithRect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {
  /** The rationale flag, the grant check and the permission request (code 24 as PluginDispatcher asks). */
  @Test
  public void permissions() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ShadowActivity shadow = shadowOf(activity);
    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
    assertTrue(PushUtils.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA"));
    assertFalse(PushUtils.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO"));
    // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED; the grant on the
    // shadow application flips the result.
    assertEquals(-1, PushUtils.checkSelfPermission(activity, "android.permission.CAMERA"));
    shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
    assertEquals(0, PushUtils.checkSelfPermission(activity, "android.permission.CAMERA"));
    String[] asked = {"android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"};
    PushUtils.requestPermissionsCompat(activity, asked, 24);
    // The shadow records the last request, so the request code and permission array can be checked
    // without any dialog.
    assertEquals(24, shadow.getLastRequestedPermission().requestCode);
    assertArrayEquals(asked, shadow.getLastRequestedPermission().requestedPermissions);
    try {
      // An empty entry makes the whole request fail with IllegalArgumentException, and the message
      // lists every requested permission.
      PushUtils.requestPermissionsCompat(activity, new String[] {"android.permission.CAMERA", ""}, 24);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Permission request for permissions [android.permission.CAMERA, ] must not contain null or empty values", e.getMessage());
    }
  }

  /** The picker's MIME filter and the system picker lookup. */
  @Test
  public void photoPicker() {
    assertEquals("image/*", PushUtils.toMimeType(new ImageOnlyRequest()));
    assertEquals("video/*", PushUtils.toMimeType(new VideoOnlyRequest()));
    assertNull(PushUtils.toMimeType(new ImageAndVideoRequest()));
    try {
      // An anonymous MediaRequest matches none of the known request types and is refused with
      // ApiRequirementException.
      PushUtils.toMimeType(new MediaRequest() {});
      fail();
    } catch (ApiRequirementException expected) {
    }
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Nothing in the Robolectric package manager handles the pick-images intent, so the lookup
    // yields null.
    assertNull(PushUtils.resolvePickImagesActivity(activity));
  }

  /** Scrollbar range and extent, smooth and by item positions. */
  @Test
  public void scrollbarOffsets() {
    Context context = RuntimeEnvironment.getApplication();
    FrameLayout parent = new FrameLayout(context);
    // The first child is at adapter position 2 with bounds 100 to 300; the last is at position 5
    // with bounds 300 to 700.
    View first = child(parent, 2, 100, 300);
    View last = child(parent, 5, 300, 700);
    ItemState state = new ItemState();
    state.itemCount = 20;
    OrientationHelper orientation = new OrientationHelper();
    orientation.totalSpace = 500;
    LayoutManagerHelper manager = new LayoutManagerHelper(parent);
    // 600 px laid out over 4 items, 20 items in all.
    assertEquals(3000, PushUtils.computeScrollRange(state, orientation, first, last, manager, true));
    // Smooth mode gives the range above as 600 px over positions 2 to 5, which is 150 px per item,
    // times 20 items for 3000; non-smooth mode gives just the item count.
    assertEquals(20, PushUtils.computeScrollRange(state, orientation, first, last, manager, false));
    // The smooth extent is the 600 px laid-out span held to the 500 px totalSpace.
    assertEquals(500, PushUtils.computeScrollExtent(state, orientation, first, last, manager, true));
    // The non-smooth extent counts the positions from 2 to 5 inclusive, which is 4.
    assertEquals(4, PushUtils.computeScrollExtent(state, orientation, first, last, manager, false));
    // A null end view yields 0 instead of a computed extent.
    assertEquals(0, PushUtils.computeScrollExtent(state, orientation, first, null, manager, false));
  }

  private static View child(FrameLayout parent, int position, int top, int bottom) {
    View view = new View(parent.getContext());
    // The params carry the adapter position, read through viewLayoutPosition, while layout sets
    // the pixel bounds.
    LayoutParamsWithRect params = new LayoutParamsWithRect(10, bottom - top);
    params.viewLayoutPosition = position;
    view.setLayoutParams(params);
    parent.addView(new View(parent.getContext()));
    view.layout(0, top, 10, bottom);
    return view;
  }

  /** The receiver is registered with the exported flag and gets broadcasts. */
  @Test
  public void registerReceiverCompat() {
    Application app = RuntimeEnvironment.getApplication();
    // A one-element array lets the anonymous receiver increment a counter captured from an
    // effectively final local.
    int[] received = {0};
    PushUtils.registerReceiverCompat(app, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        received[0]++;
      }
    }, new IntentFilter("a.b.PING"));
    app.sendBroadcast(new Intent("a.b.PING"));
    // Idling delivers the queued broadcast, and a count of exactly 1 shows the receiver was
    // registered and got it once.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(1, received[0]);
  }
}
