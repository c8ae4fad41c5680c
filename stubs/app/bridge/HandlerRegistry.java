// Stand-in for the Meizu push SDK's handler table: push message handlers by method name.
package app.bridge;

import java.util.HashMap;

public class HandlerRegistry {
  public final HashMap<String, Object> handlers = new HashMap<>();
}
