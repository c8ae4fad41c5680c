// Stand-in for webview_flutter_android's Pigeon proxy-API codec: the plugin's enums (kind 0) plus
// host instances, written and read as type 128 and their instance-manager identifier. A host-made
// instance the manager does not hold yet is added and announced to Dart with <Type>.pigeon_newInstance.
package app.bridge.dispatch;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.bridge.OutputBuffer;
import app.push.util.ChannelMessageSender;
import messaging.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public class ProxyApiCodec extends BridgeMessageCodec {
  public final ValueHolder instanceManager;
  public final BinaryMessenger messenger;

  public ProxyApiCodec(ValueHolder instanceManager, BinaryMessenger messenger) {
    super(0);
    this.instanceManager = instanceManager;
    this.messenger = messenger;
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
    // Only instances Dart still holds strongly are matched; Pigeon's codec also finds instances it
    // still holds weakly, where this re-adds them under a new identifier and announces them again.
    for (Map.Entry<Long, Object> entry : instanceManager.strongInstances.entrySet()) {
      if (entry.getValue() == value && value != null) {
        stream.write(128);
        writeValue(stream, entry.getKey());
        return;
      }
    }
    String type = value instanceof WebResourceRequest ? "WebResourceRequest"
        : value instanceof ClientCertRequest ? "ClientCertRequest"
        : value instanceof WebView ? "WebView"
        : value instanceof WebViewFlutterWrapper ? "WebViewClient"
        : value instanceof WebViewChannel ? "JavaScriptChannel" : null;
    if (type != null) {
      long identifier = instanceManager.addHostCreatedInstance(value);
      new ChannelMessageSender(messenger, "dev.flutter.pigeon.webview_flutter_android." + type + ".pigeon_newInstance",
          this, null).send(Collections.singletonList(identifier), null);
      stream.write(128);
      writeValue(stream, identifier);
      return;
    }
    super.writeValue(stream, value);
  }
}
