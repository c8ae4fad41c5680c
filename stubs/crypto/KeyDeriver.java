// Stand-in for the HMS secure kit's PBKDF2 key derivation (JDK PBKDF2WithHmacSHA1/SHA256).
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class KeyDeriver {
  /** The iteration count is not visible in the app's code; this stand-in uses 10000. */
  public static final int ITERATIONS = 10000;

  private KeyDeriver() {
  }

  public static byte[] derive(char[] chars, byte[] salt, int bits, boolean sha256) {
    try {
      SecretKeyFactory factory = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
      return factory.generateSecret(new PBEKeySpec(chars, salt, ITERATIONS, bits)).getEncoded();
    } catch (GeneralSecurityException e) {
      return new byte[0];
    }
  }
}
