// Stand-in for Xiaomi push's upload job parameters.
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

public class JobParams {
  public Context context;
  public SharedPreferences preferences;
  public Object pushConfig;
}
