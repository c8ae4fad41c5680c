// Stand-in for permission_handler's plugin entry: its method handler on the channel, the activity and its results to the state.
package permission;

import android.app.Activity;
import android.content.Intent;

import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import app.push.util.PluginDispatcher;
import embedding.ActivityAware;
import messaging.MethodChannel;

public class PermissionHandlerPlugin implements PluginLifecycle, ActivityAware {
  public RequestState state;
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(PluginBinding binding) {
    state = new RequestState(binding.getApplicationContext());
    channel = new MethodChannel(binding.getBinaryMessenger(), "flutter.baseflow.com/permissions/methods");
    channel.setMethodCallHandler(new PluginDispatcher(binding.getApplicationContext(), null, state, null));
  }

  @Override
  public void onDetachedFromEngine(PluginBinding binding) {
    channel.setMethodCallHandler(null);
    state.activity = null;
  }

  @Override
  public void onAttachedToActivity(Activity activity) {
    state.activity = activity;
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    return state.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return state.onActivityResult(requestCode);
  }
}
