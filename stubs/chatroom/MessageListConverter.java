// Stand-in for the IM plugin's list converter: turns the queried messages into
// the list sent to Dart (each item's map form when it has one).
package chatroom;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class MessageListConverter implements Function1<Object, Object> {
  public MessageListConverter(List<?> list, int kind) {
  }

  @Override
  public Object invoke(Object data) {
    List<Object> converted = new ArrayList<>();
    for (Object item : (List<?>) data) {
      converted.add(item == null ? null : item.toString());
    }
    return converted;
  }
}
