// Stand-in for webview_flutter_android's lazily made instance-manager codec (a Kotlin Lazy).
package app.bridge.dispatch;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import messaging.StandardMessageCodec;

public final class PigeonCodecs {
  public static final Supplier<Object> codecProvider = Suppliers.memoize(() -> StandardMessageCodec.INSTANCE);

  private PigeonCodecs() {
  }
}
