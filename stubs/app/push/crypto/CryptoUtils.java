// Stand-in for the Meizu push SDK's RSA helpers: Base64 and X.509 public keys.
package app.push.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Base64-decodes text and turns it into an X.509 RSA public key.
 */
public final class CryptoUtils {
  public static final Charset charset = StandardCharsets.UTF_8;

  private CryptoUtils() {
  }

  public static byte[] decodeBase64(String text) {
    return Base64.decode(text, Base64.DEFAULT);
  }

  public static RSAPublicKey parsePublicKey(String key) throws Exception {
    X509EncodedKeySpec spec = new X509EncodedKeySpec(decodeBase64(key));
    return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
  }
}
