// Stand-in for webview_flutter_android's instance-manager channel handlers: kind 0
// removeStrongReference [identifier], kind 1 clear; answered [null] or with the wrapped error.
package app.bridge.dispatch;

import app.plugin.util.PluginHelpers;

import java.util.List;

public class InstanceManagerCallbackAdapter extends PigeonCallHandler {
  public final ValueHolder instanceManager;
  public final int kind;

  public InstanceManagerCallbackAdapter(ValueHolder instanceManager, int kind) {
    super(PluginHelpers::describeThrowable);
    this.instanceManager = instanceManager;
    this.kind = kind;
  }

  @Override
  protected Object call(List<?> args) {
    if (kind == 0) {
      instanceManager.remove(((Number) args.get(0)).longValue());
    } else {
      instanceManager.clear();
    }
    return null;
  }
}
