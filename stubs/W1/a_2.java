// Stand-in for AGConnect's Base64 helper (obfuscated name). Inert: it decodes nothing and hands
// back the characters' bytes unchanged (no working decoder is written here).
package W1;

import java.nio.charset.StandardCharsets;

public final class a_2 {
  private a_2() {
  }

  public static byte[] a(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }
}
