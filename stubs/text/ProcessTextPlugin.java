// Stand-in for Flutter's ProcessTextPlugin: lists the text-processing activities
// and starts one for a result, answered when the activity result comes back.
package text;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import chatroom.MethodResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessTextPlugin {
  private final PackageManager packageManager;
  private final Map<Integer, MethodResult> requestsByCode = new HashMap<>();
  private Map<String, ResolveInfo> resolveInfosById;
  public Activity activity;

  public ProcessTextPlugin(PackageManager packageManager) {
    this.packageManager = packageManager;
  }

  /** processTextAction. */
  public void processTextAction(String id, String text, Boolean readOnly, MethodResult result) {
    // Unlike Flutter's plugin, which first answers "Android version not supported" below Android
    // M, this stub runs at any SDK level.
    if (activity == null) {
      result.error("error", "Plugin not bound to an Activity", null);
      return;
    }
    if (resolveInfosById == null) {
      result.error("error", "Can not process text actions before calling queryTextActions", null);
      return;
    }
    ResolveInfo info = resolveInfosById.get(id);
    if (info == null) {
      result.error("error", "Text processing activity not found", null);
      return;
    }
    int requestCode = result.hashCode();
    requestsByCode.put(requestCode, result);
    Intent intent = new Intent()
        .setClassName(info.activityInfo.packageName, info.activityInfo.name)
        .setAction(Intent.ACTION_PROCESS_TEXT)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
    activity.startActivityForResult(intent, requestCode);
  }

  /** queryTextActions: activity name to label. */
  public Map<String, String> queryTextActions() {
    if (resolveInfosById == null) {
      resolveInfosById = new HashMap<>();
      Intent intent = new Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
      List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
      for (ResolveInfo info : infos) {
        resolveInfosById.put(info.activityInfo.name, info);
      }
    }
    Map<String, String> actions = new HashMap<>();
    for (Map.Entry<String, ResolveInfo> entry : resolveInfosById.entrySet()) {
      actions.put(entry.getKey(), entry.getValue().loadLabel(packageManager).toString());
    }
    return actions;
  }

  /** onActivityResult: answers the waiting call with the processed text. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
    MethodResult result = requestsByCode.remove(requestCode);
    if (result == null) {
      return false;
    }
    result.success(resultCode == Activity.RESULT_OK && intent != null
        ? intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
    return true;
  }
}
