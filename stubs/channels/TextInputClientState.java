// Stand-in for Flutter's TextInputChannel.Configuration: a text client's keyboard type, autofill and autofill group.
package channels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextInputClientState {
  public final InputType inputType;
  public final TextInputAutofill autofill;
  public final TextInputClientState[] fields;

  public TextInputClientState(InputType inputType, TextInputAutofill autofill, TextInputClientState[] fields) {
    this.inputType = inputType;
    this.autofill = autofill;
    this.fields = fields;
  }

  public static TextInputClientState fromJson(JSONObject json) throws JSONException, NoSuchFieldException {
    TextInputClientState[] fields = null;
    if (!json.isNull("fields")) {
      JSONArray array = json.getJSONArray("fields");
      fields = new TextInputClientState[array.length()];
      for (int i = 0; i < fields.length; i++) {
        fields[i] = fromJson(array.getJSONObject(i));
      }
    }
    // Only keyboard type, autofill and fields are read, whereas Flutter's Configuration also reads
    // obscuring, autocorrect, capitalization, input action and more.
    return new TextInputClientState(InputType.fromJson(json.getJSONObject("inputType")),
        json.has("autofill") ? TextInputAutofill.fromJson(json.getJSONObject("autofill")) : null, fields);
  }
}
