// Stand-in for androidx.datastore's protobuf InvalidProtocolBufferException (obfuscated F).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class F_2 extends IOException {
  public F_2(String message) {
    super(message);
  }
}
