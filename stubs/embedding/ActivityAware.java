// Stand-in for Flutter's ActivityAware plugin with its activity binding's result listeners: a plugin that works with the activity.
package embedding;

import android.app.Activity;
import android.content.Intent;

public interface ActivityAware {
  void onAttachedToActivity(Activity activity);

  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
