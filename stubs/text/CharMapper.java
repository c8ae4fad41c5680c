// Stand-in for Flutter's KeyboardManager.CharacterCombiner: applies dead-key accents to the next character.
package text;

import android.view.KeyCharacterMap;

public class CharMapper {
  private int combiningCharacter;

  /**
   * Both arguments are ignored.
   */
  public CharMapper(int unused, boolean unusedFlag) {
  }

  public Character map(int codePoint) {
    char character = (char) codePoint;
    if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
      int plainCodePoint = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
      combiningCharacter = combiningCharacter != 0
          ? KeyCharacterMap.getDeadChar(combiningCharacter, plainCodePoint) : plainCodePoint;
    } else if (combiningCharacter != 0) {
      int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
      if (combined > 0) {
        character = (char) combined;
      }
      combiningCharacter = 0;
    }
    return character;
  }
}
