// Stand-in for Flutter's TextInputChannel.TextEditState: text, selection and composing region.
package channels;

import org.json.JSONException;
import org.json.JSONObject;

public class TextEditingState {
  public final String text;
  public final int selectionStart;
  public final int selectionEnd;
  public final int regionStart;
  public final int regionEnd;

  public TextEditingState(String text, int selectionStart, int selectionEnd, int regionStart, int regionEnd) {
    // Only the composing range is checked, whereas Flutter's TextEditState also rejects a negative
    // selection and indices past the text's end.
    if ((regionStart != -1 || regionEnd != -1) && (regionStart < 0 || regionStart > regionEnd)) {
      throw new IndexOutOfBoundsException("invalid composing range: (" + regionStart + ", " + regionEnd + ")");
    }
    this.text = text;
    this.selectionStart = selectionStart;
    this.selectionEnd = selectionEnd;
    this.regionStart = regionStart;
    this.regionEnd = regionEnd;
  }

  public static TextEditingState fromJson(JSONObject json) throws JSONException {
    return new TextEditingState(json.getString("text"), json.getInt("selectionBase"), json.getInt("selectionExtent"),
        json.getInt("composingBase"), json.getInt("composingExtent"));
  }
}
