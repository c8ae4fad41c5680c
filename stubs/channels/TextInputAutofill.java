// Stand-in for Flutter's TextInputChannel.Configuration.Autofill: unique id (key) and editing value (value).
package channels;

import org.json.JSONException;
import org.json.JSONObject;

public class TextInputAutofill {
  public final String key;
  public final TextEditingState value;

  public TextInputAutofill(String key, TextEditingState value) {
    this.key = key;
    this.value = value;
  }

  public static TextInputAutofill fromJson(JSONObject json) throws JSONException {
    // Autofill hints and hint text are not read here, unlike Flutter's Autofill.
    return new TextInputAutofill(json.getString("uniqueIdentifier"), TextEditingState.fromJson(json.getJSONObject("editingValue")));
  }
}
