// Stand-in for image_picker's SDK-extension check: the R extension version.
package compat;

import android.os.Build;

public final class SdkExtensions {
  private SdkExtensions() {
  }

  public static int getExtensionVersion() {
    return Build.VERSION.SDK_INT >= 30 ? android.os.ext.SdkExtensions.getExtensionVersion(30) : 0;
  }
}
