// Stand-in for image_picker_android's plugin entry: "pickMultiImage" {limit} opens the photo picker,
// copies the picked images into the cache, keeps their paths for Dart and answers them.
package imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.bridge.PluginHandler;
import app.media.ImageOnlyRequest;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import app.plugin.util.PluginHelpers;
import app.push.util.PushUtils;
import channel.MethodCall;
import chatroom.MethodResult;
import embedding.ActivityAware;
import messaging.MethodChannel;

public class ImagePickerPlugin implements PluginLifecycle, ActivityAware {
  static final int REQUEST_CODE_CHOOSE_MULTI_IMAGE = 2346;
  private MethodChannel channel;
  private Activity activity;
  private MethodResult pendingResult;

  @Override
  public void onAttachedToEngine(PluginBinding binding) {
    channel = new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/image_picker_android");
    channel.setMethodCallHandler(this::onMethodCall);
  }

  @Override
  public void onDetachedFromEngine(PluginBinding binding) {
    channel.setMethodCallHandler(null);
    activity = null;
  }

  @Override
  public void onAttachedToActivity(Activity activity) {
    this.activity = activity;
  }

  private void onMethodCall(MethodCall call, MethodResult result) {
    if (!call.method.equals("pickMultiImage")) {
      result.notImplemented();
      return;
    }
    if (activity == null) {
      result.error("no_activity", "image_picker plugin requires a foreground activity.", null);
      return;
    }
    if (pendingResult != null) {
      result.error("already_active", "Image picker is already active", null);
      return;
    }
    Number limit = call.argument("limit");
    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
    if (Build.VERSION.SDK_INT < 33) {
      ResolveInfo picker = PushUtils.resolvePickImagesActivity(activity);
      if (picker == null) {
        picker = PushUtils.resolveAndroidxPickImagesActivity(activity);
      }
      intent = picker == null
          ? new Intent(Intent.ACTION_GET_CONTENT).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
          : new Intent().setClassName(picker.activityInfo.packageName, picker.activityInfo.name);
    }
    intent.setType(PushUtils.toMimeType(new ImageOnlyRequest()));
    intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX,
        PluginHelpers.getPickLimit(new PickerRequest(limit == null ? null : limit.longValue())));
    pendingResult = result;
    activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_MULTI_IMAGE);
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Always false: the real plugin handles its camera permission result here, but this stub never
    // asks for one.
    return false;
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != REQUEST_CODE_CHOOSE_MULTI_IMAGE) {
      return false;
    }
    MethodResult result = pendingResult;
    pendingResult = null;
    if (resultCode != Activity.RESULT_OK || data == null) {
      result.success(null);
      return true;
    }
    PluginHandler cache = new PluginHandler(activity, 14);
    ArrayList<String> paths = new ArrayList<>();
    try {
      ArrayList<Uri> uris = new ArrayList<>();
      ClipData clip = data.getClipData();
      for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
        uris.add(clip.getItemAt(i).getUri());
      }
      if (clip == null && data.getData() != null) {
        uris.add(data.getData());
      }
      // Copies each image's bytes unchanged, whereas the real plugin scales images to the
      // requested maximum width, height and quality before answering.
      for (Uri uri : uris) {
        File file = new File(activity.getCacheDir(), "image_picker_" + paths.size() + "_" + uri.getLastPathSegment());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
          byte[] buffer = new byte[8192];
          for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
          }
        }
        paths.add(file.getPath());
      }
    } catch (IOException | RuntimeException e) {
      cache.saveImagePickerResult("read_failed", e.getMessage(), null);
      result.error("read_failed", e.getMessage(), null);
      return true;
    }
    cache.saveImagePickerResult(null, null, paths);
    result.success(paths);
    return true;
  }
}
