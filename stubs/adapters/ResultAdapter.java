// Stand-in for Flutter's resize callback of the platform views channel: answers the new buffer size.
package adapters;

import chatroom.MethodResult;

import java.util.HashMap;
import java.util.Map;

public class ResultAdapter {
  private final MethodResult result;

  public ResultAdapter(MethodResult result) {
    this.result = result;
  }

  public void run(int width, int height) {
    Map<String, Object> size = new HashMap<>();
    size.put("width", (double) width);
    size.put("height", (double) height);
    result.success(size);
  }
}
