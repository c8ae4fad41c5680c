// Stand-in for webview_flutter_android's Pigeon proxy-API codec: the plugin's enums (kind 0) plus
// host instances, written and read as type 128 and their instance-manager identifier.
package app.bridge.dispatch;

import app.bridge.OutputBuffer;

import java.nio.ByteBuffer;
import java.util.Map;

public class ProxyApiCodec extends BridgeMessageCodec {
  public final ValueHolder instanceManager;

  public ProxyApiCodec(ValueHolder instanceManager) {
    super(0);
    this.instanceManager = instanceManager;
  }

  @Override
  public Object readValueOfType(byte type, ByteBuffer buffer) {
    if (type == (byte) 128) {
      return instanceManager.getInstance(((Number) readValue(buffer)).longValue());
    }
    return super.readValueOfType(type, buffer);
  }

  @Override
  public void writeValue(OutputBuffer stream, Object value) {
    for (Map.Entry<Long, Object> entry : instanceManager.strongInstances.entrySet()) {
      if (entry.getValue() == value && value != null) {
        stream.write(128);
        writeValue(stream, entry.getKey());
        return;
      }
    }
    super.writeValue(stream, value);
  }
}
