// Stand-in for Flutter's TextInputChannel.InputType: the keyboard type (ordinal + 1; 11 = none).
package channels;

import org.json.JSONException;
import org.json.JSONObject;

public class InputType {
  private static final String[] NAMES = {
      "TextInputType.text", "TextInputType.datetime", "TextInputType.name", "TextInputType.address",
      "TextInputType.number", "TextInputType.phone", "TextInputType.multiline", "TextInputType.emailAddress",
      "TextInputType.url", "TextInputType.visiblePassword", "TextInputType.none", "TextInputType.webSearch",
      "TextInputType.twitter"};
  public final int type;
  public final boolean isSigned;
  public final boolean isDecimal;

  public InputType(int type, boolean isSigned, boolean isDecimal) {
    this.type = type;
    this.isSigned = isSigned;
    this.isDecimal = isDecimal;
  }

  public static InputType fromJson(JSONObject json) throws JSONException {
    String name = json.getString("name");
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES[i].equals(name)) {
        return new InputType(i + 1, json.optBoolean("signed", false), json.optBoolean("decimal", false));
      }
    }
    // Flutter throws the checked NoSuchFieldException for an unknown name, but this stub throws
    // NoSuchFieldError, which a catch of that exception misses.
    throw new NoSuchFieldError("No such TextInputType: " + name);
  }
}
