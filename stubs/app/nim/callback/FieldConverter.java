// Stand-in for the IM SDK Flutter plugin's converter of Dart field values to SDK values ("sen": scene label to key).
package app.nim.callback;

import app.push.util.TypeLabels;

import java.util.Map;

public final class FieldConverter {
  public Object convertValue(String field, Object value) {
    if (!"sen".equals(field) || value == null) {
      return value;
    }
    for (Map.Entry<String, String> scene : TypeLabels.sceneNames.entrySet()) {
      if (scene.getValue().equals(value)) {
        return scene.getKey();
      }
    }
    return value;
  }
}
