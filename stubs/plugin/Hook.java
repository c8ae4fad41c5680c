// Stand-in for a Pigeon-generated Result<T>: success (the wrapped reply list) or error.
package plugin;

import java.util.ArrayList;

public interface Hook {
  void deliverResult(ArrayList result);

  void sendError(RuntimeException error);
}
