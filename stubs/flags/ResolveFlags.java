// Stand-in for permission_handler's flags helper: no resolve flags (SDK 33+ form).
package flags;

import android.content.pm.PackageManager;

public final class ResolveFlags {
  private ResolveFlags() {
  }

  public static PackageManager.ResolveInfoFlags create() {
    return PackageManager.ResolveInfoFlags.of(0);
  }
}
