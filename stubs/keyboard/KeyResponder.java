// Stand-in for Flutter's KeyEmbedderResponder: key data to the framework on "flutter/keydata", and the pressed-key record.
package keyboard;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import android.view.KeyEvent;

import messaging.BinaryMessenger;

public class KeyResponder {
  private final BinaryMessenger messenger;
  private final HashMap<Long, Long> pressingRecords = new HashMap<>();

  public KeyResponder(BinaryMessenger messenger) {
    this.messenger = messenger;
  }

  /** Sends a key down or up from Android: physical key from the scan code (else the key code), logical from the character. */
  public void handleEvent(KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN && event.getAction() != KeyEvent.ACTION_UP) {
      return;
    }
    long physicalKey = 0x1100000000L | (event.getScanCode() != 0 ? event.getScanCode() : event.getKeyCode());
    int character = Character.toLowerCase(event.getUnicodeChar());
    long logicalKey = character != 0 ? character : 0x1100000000L | event.getKeyCode();
    sendKeyEvent(event.getAction() == KeyEvent.ACTION_DOWN, logicalKey, physicalKey, event.getEventTime());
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
