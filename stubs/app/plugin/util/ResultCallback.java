// Stand-in for the IM SDK Flutter plugin's receiver of one result envelope (the plugin call waiting for it).
package app.plugin.util;

import chatroom.ResultMessage;

public interface ResultCallback {
  void onResult(ResultMessage result);
}
