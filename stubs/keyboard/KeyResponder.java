// Stand-in for Flutter's KeyEmbedderResponder: key data to the framework on "flutter/keydata", and the pressed-key record.
package keyboard;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import messaging.BinaryMessenger;

public class KeyResponder {
  private final BinaryMessenger messenger;
  private final HashMap<Long, Long> pressingRecords = new HashMap<>();

  public KeyResponder(BinaryMessenger messenger) {
    this.messenger = messenger;
  }

  /** Sends a synthesized key down or up and records the key as pressed or released. */
  public void sendKeyEvent(boolean isDown, Long logicalKey, Long physicalKey, long eventTimestamp) {
    ByteBuffer data = ByteBuffer.allocateDirect(7 * 8).order(ByteOrder.LITTLE_ENDIAN);
    data.putLong(0);
    data.putLong(eventTimestamp * 1000);
    data.putLong(isDown ? 0 : 1);
    data.putLong(physicalKey);
    data.putLong(logicalKey);
    data.putLong(1);
    data.putLong(0);
    messenger.send("flutter/keydata", data, null);
    if (isDown) {
      pressingRecords.put(physicalKey, logicalKey);
    } else {
      pressingRecords.remove(physicalKey);
    }
  }

  public Map<Long, Long> getPressedState() {
    return new HashMap<>(pressingRecords);
  }
}
