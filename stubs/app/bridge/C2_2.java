// Stand-in for AGConnect's FlexibleDecrypt config reader (obfuscated name): a context, b the name.
// It decrypts nothing here.
package app.bridge;

import android.content.Context;

public class C2_2 {
  public Context a;
  public String b;
}
